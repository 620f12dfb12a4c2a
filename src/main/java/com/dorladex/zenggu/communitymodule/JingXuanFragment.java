/*
 * Shows a paged feed of community posts in a RecyclerView with pull-to-refresh and load-more, and
 * sends taps on an item or on its add-friend control to other screens. The first load, both
 * gestures and the retry button all call getServerData, which posts the page and row count and
 * parses the JSON "data" array into MovementNewEntity objects. Its callback changes no views; it
 * sends a Message whose what code picks a branch in handler. currentRefalshType, set before each
 * request, tells that branch whether to replace the list ("DOWNReflash") or append to it
 * ("UPReflash"), and currentPage advances after every non-empty page.
 */
package com.dorladex.zenggu.communitymodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AdActivity;
import com.dorladex.zenggu.activity.AddFriendActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommunityMoreHolderQuickAdapter;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.interfaces.OnAddFriendListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadCommentAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 描述：
 * 社区模块精选页面
 */

public class JingXuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnAddFriendListener {
    private LinearLayoutManager linearLayoutManager;
    //页面主View
    View mView;
    /**
     * Next page to request. onRefresh resets it to 1, and it rises by one after each page that
     * holds items. With countRows 10, the first load asks for page 1, and if that returns 10 items
     * the next load-more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Page size, sent as the rows field on every request.
     */
    private int countRows = 10;
    @BindView(R.id.community_container)
    RecyclerView community_container;
    //下拉刷新控件
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refresh_data_layout)
    RelativeLayout refresh_data_layout;

    private List<MovementNewEntity> movementEntityList;
    //适配器
    CommunityMoreHolderQuickAdapter communityAdapter;
    /**
     * Stops load-more from sending a second request while one is pending; set before the request
     * and cleared on each callback path that sends a message. Pull-to-refresh and the retry button
     * do not check it.
     */
    private Boolean isLoading = false;
    /**
     * Cleared when the view is created. Each successful response fills a list of its own and sends
     * it as msg.obj, so the handler copies it into movementEntityList instead of keeping it.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * Only "DOWNReflash" (replace) or "UPReflash" (append) are assigned. handler reads it when the
     * response arrives, so it must be set before getServerData is called.
     */
    private String currentRefalshType = "DOWNReflash";

    /**
     * 上拉加载
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            //向上加载
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                // Load-more requests only with a network connection and no request pending;
                // otherwise the call does nothing.
                if (!isLoading) {
                    isLoading = true;
                    currentRefalshType = "UPReflash";
                    // Pull-to-refresh is turned off while load-more starts, and turned back on
                    // once the response is handled.
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run right after inflation, because it fills community_container,
        // mSwipeRefreshLayout and refresh_data_layout, which the following lines use.
        mView = inflater.inflate(R.layout.fragment_com_first, container, false);
        ButterKnife.bind(this, mView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        movementEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        // The adapter is built over movementEntityList; the handler later changes that same list
        // with clear and addAll and then calls notifyDataSetChanged.
        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // Load-more is wired to this adapter only; handler wires it again, along with the click
        // listeners, each time it swaps in a new adapter.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE: image loading resumes when scrolling stops
                // and is paused while the list is dragged or flung.
                if (newState == 0) {
                    //相当于Activity的onResume
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    //相当于Activity的onPause
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        // post queues the work on the view's message queue, so it runs after the current pass. The
        // spinner is shown and page 1 is requested with the type still "DOWNReflash", so the
        // result replaces the empty list.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    /**
     * 适配器的点击事件
     */
    public void setCLick() {
        // 点击事件
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // Items are dispatched by kind. A kind containing "AD" opens AdActivity with
                    // the whole entity serialized in the extras, "APPDL" starts an app download,
                    // and anything else opens the post. A null kind or a bad position throws and
                    // is caught below.
                    if (movementEntityList.get(position).getKind().contains("AD")) {
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("MovementEntity", (Serializable) movementEntityList.get(position));
                        intent.putExtras(mBundle);
                        intent.setClass(getActivity(), AdActivity.class);
                        startActivity(intent);
                    } else if (movementEntityList.get(position).getKind().contains("APPDL")) {
                        // The id is reported before any network check, so countAPPDLLIULAN is
                        // called even when the download is refused.
                        PublicFunction.getIstance().countAPPDLLIULAN("" + movementEntityList.get(position).getId());
                        Log.e("app下载链接", movementEntityList.get(position).getContentVideo());
                        // Status 1 downloads at once. Status 3 or 4 first shows a dialog whose
                        // friendShare callback starts the same download. Any other value shows a
                        // toast and downloads nothing.
                        if (NetWorkUtil.getNetWorkStatus(getActivity()) == 1) {
                            new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                        } else if (NetWorkUtil.getNetWorkStatus(getActivity()) == 3 || NetWorkUtil.getNetWorkStatus(getActivity()) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(getActivity(), new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Opening a post needs a login. The post is passed through the static
                        // RuntimeVariableUtils.getInstace().movementNewEntity, not through the intent.
                        if (LoginUtils.isLogin) {
                            Intent intent = new Intent();
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                            intent.setClass(getActivity(), PostDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the branches above, such as a null kind, is logged and
                    // the tap is ignored.
                    Log.e("点击事件", e.toString());
                }
            }
        });
        // Add-friend taps on items come back to onAddFriendClick; this is called again for each
        // new adapter.
        communityAdapter.setOnAddFriendListener(this);
    }

    /**
     * 重新刷新点击事件
     */
    @OnClick(R.id.go_refresh)
    public void OnClick(View view) {
        // Retries with the current currentPage and whatever currentRefalshType was last set; after
        // a failed first load or refresh, that is page 1 in "DOWNReflash" mode.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            getServerData(currentPage, countRows);
        } else {
            //请检查网络连接
            MyToast.showToast("请检查网络连接!");
        }
    }

    /**
     * 获取服务器数据信息
     */
    public void getServerData(int currentPage, int currentRows) {
        // Form fields are page and rows from the arguments, plus the fixed version "NEWCOMMUNITY"
        // and tag "HOT". The parameters shadow the fields, so currentPage here means the argument.
        FormBody body = new FormBody.Builder().add("page", currentPage + "").add("rows", currentRows + "").add("version", "NEWCOMMUNITY").add("tag", "HOT").build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                // The callback only builds messages; handler applies them to the views.
                if (result != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(result).getAsJsonObject();//首先转化为JsonObject,再拿到像数组这类的时候，需要以下转化
                        JsonArray data;
                        try {
                            // A missing or non-array "data" throws into the catch below and is
                            // treated like an empty page. Both cases send 201777059 without
                            // raising currentPage.
                            data = jsonObj.get("data").getAsJsonArray();
                            if (data.size() == 0) {
                                tempMovementList.clear();
                                Message msg = Message.obtain();
                                // 201777059 ends load-more and stops the refresh spinner; in
                                // replace mode it also empties the list.
                                msg.what = 201777059;
                                msg.obj = tempMovementList;
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempMovementList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        List<MovementNewEntity> pageList = new ArrayList<>();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                JsonElement obj = data.get(i);
                                // If one element fails to map, it throws to the outer catch, so
                                // the whole page is reported as a failure (20177703) and
                                // currentPage is not raised.
                                MovementNewEntity movementEntity = gson.fromJson(obj.getAsJsonObject(), MovementNewEntity.class);
                                movementEntity.setItemType();
                                movementEntity.setImgList();
                                pageList.add(movementEntity);
                            }
                            // Raised here in the callback, before handler shows the page, so a
                            // load-more started after the page appears already asks for the next
                            // page.
                            JingXuanFragment.this.currentPage++;
                        }
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        msg.obj = pageList;
                        handler.sendMessage(msg);
                        isLoading = false;
                    } catch (Exception E) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void faile() {
                // A request failure sends the same message as a parse error, so the retry layout
                // appears only when no page with items has loaded since the last reset.
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
                Log.e("获取动态", "失败..");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The current adapter's load-more is ended first; a successful refresh then builds a new
        // adapter with load-more wired again. Page and type are reset before the request so the
        // result replaces the list.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    /**
     * Applies all view changes for getServerData results; msg.what picks the branch, and only
     * 20177704 reads msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        movementEntityList.clear();
                        communityAdapter.notifyDataSetChanged();
                    }
                    // In append mode the items already shown stay, and loadMoreEnd(false) tells
                    // the adapter that no further page is coming, so load-more stops until a
                    // refresh.
                    communityAdapter.loadMoreEnd(false);
                    break;
                case 20177703:
                    //数据失败处理
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // currentPage is still 1 only when no page with items has loaded since the
                    // last reset. In that case the list is swapped for refresh_data_layout and its
                    // go_refresh button. Failures on later pages only stop the spinner and
                    // complete the load-more state.
                    if (currentPage == 1) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        refresh_data_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 20177704:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    //数据获取成功
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    refresh_data_layout.setVisibility(View.GONE);
                    // Replace mode builds a new adapter over the same movementEntityList and
                    // repeats the setup from onCreateView. setCLick must come after the
                    // assignment, because it registers listeners on whatever communityAdapter
                    // holds.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Append mode keeps the adapter: the page is added at the end, and
                        // loadMoreComplete lets the next load-more fire. For example, 10 items
                        // shown plus a page of 10 gives 20.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    /**
     * 添加好友
     */
    @Override
    public void onAddFriendClick(int position, View view) {
        //添加好友  判断是否已经添加  判断是自己本身
        if (LoginUtils.isLogin) {
            try {
                // The checks run in order: logged in, not the post's own author, not already in
                // ScreenConfigSetting.friendEntityList by id. Only when all pass does
                // AddFriendActivity open.
                if (LoginUtils.userLoginEntity.getId().equals(movementEntityList.get(position).getUsrId())) {
                    MyToast.showToast("不能添加自己为好友");
                } else {
                    // A null or empty friend list skips the duplicate check.
                    if (null != ScreenConfigSetting.friendEntityList && ScreenConfigSetting.friendEntityList.size() > 0) {
                        for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                            if (movementEntityList.get(position).getUsrId().equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                                MyToast.showToast("已经是你的好友啦");
                                return;
                            }
                        }
                    }
                    MovementNewEntity movementNewEntity = movementEntityList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("head", movementNewEntity.getHeadimg());
                    // age and sex are sent as "" when null or empty, so AddFriendActivity always
                    // gets a non-null string for them.
                    if (null != movementNewEntity.getAge() && !movementNewEntity.getAge().equals("")) {
                        intent.putExtra("age", movementNewEntity.getAge());
                    } else {
                        intent.putExtra("age", "");
                    }
                    if (null != movementNewEntity.getSex() && !movementNewEntity.getSex().equals("")) {
                        intent.putExtra("sex", movementNewEntity.getSex());
                    } else {
                        intent.putExtra("sex", "");
                    }
                    intent.putExtra("username", movementNewEntity.getUsrname());
                    intent.putExtra("userid", movementNewEntity.getUsrId());
                    intent.setClass(getActivity(), AddFriendActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Exceptions such as a null logged-in user id or a bad position are printed, and
                // the tap does nothing.
                e.printStackTrace();
            }
        } else {
            MyToast.showToast("登录后使用更多功能");
        }

    }
}
