/*
 * Shows a swipe-to-refresh, paged list of community posts requested with the VIDEOTEXT tag, and
 * routes taps on posts and avatars. getServerData sends the page and row counts, parses the JSON
 * "data" array into entities in the callback, and passes the outcome to the handler as a message
 * code. The handler either replaces the list (first load or pull-down) or appends to it
 * (load-more), depending on currentRefalshType. currentPage, isLoading and requestSeq are shared
 * by the refresh, load-more and retry paths: currentPage advances only after a non-empty page,
 * isLoading stops load-more requests from overlapping, and requestSeq makes only the newest
 * request's callback count.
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

public class VideoPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnAddFriendListener {
    private LinearLayoutManager linearLayoutManager;
    private List<MovementNewEntity> movementEntityList;
    /**
     * Next page to request. Pull-down resets it to 1, and each page that returns items advances
     * it, so the handler's currentPage == 1 test means nothing has loaded since the last reset.
     */
    private int currentPage = 1;
    private int countRows = 10;

    /**
     * Set to true only by the load-more listener and cleared by the response callbacks, so
     * repeated load-more triggers are ignored while one request is pending.
     */
    private Boolean isLoading = false;//防止多次加载
    /**
     * Incremented once per getServerData call; each callback compares it with the value it
     * captured to detect that a newer request has started.
     */
    private int requestSeq = 0;
    List<MovementNewEntity> tempMovementList = new ArrayList<>();

    @BindView(R.id.community_container)
    RecyclerView community_container;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refresh_data_layout)
    RelativeLayout refresh_data_layout;//刷新
    View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取xml的根布局
        mView = inflater.inflate(R.layout.fragment_com_first, container, false);
        // Must run before the bound fields below are used, because they stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, mView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // This list is handed to the adapter, and the item-click and avatar handlers index into it
        // by adapter position, so it has to hold the rows that are on screen.
        movementEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        // Assigned before setCLick, which registers its listeners on this adapter.
        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        communityAdapter.setOnLoadMoreListener(req,community_container);
        setCLick();
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle state: Glide image loads are paused while the
                // list moves and resumed once it stops.
                if (newState == 0) {//空闲状态
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Posted to the view's queue so that the spinner shows after layout. currentPage is still
        // 1 and currentRefalshType is still DOWNReflash, so the handler replaces the empty list
        // with the first page.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);//加载完全后设置为false
            }
        });
    }

    //设置点击事件
    public void setCLick() {
        //item点击监听
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // Kinds are matched by substring in order: anything containing "AD" opens the
                    // ad screen, anything containing "APPDL" starts a download, and every other
                    // kind opens the post detail. A null kind throws here, and the catch below
                    // only logs it.
                    if (movementEntityList.get(position).getKind().contains("AD")) {//广告

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The cast throws if the entity is not Serializable; that exception is
                        // also swallowed by the catch below.
                        bundle.putSerializable("MovementEntity", (Serializable) movementEntityList.get(position));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), AdActivity.class);
                        startActivity(intent);

                    } else if (movementEntityList.get(position).getKind().contains("APPDL")) {//下载
                        //计量流览

                        PublicFunction.getIstance().countAPPDLLIULAN(movementEntityList.get(position).getId() + "");

                        Log.e("app下载链接", movementEntityList.get(position).getContentVideo());
                        // Status 1 downloads at once. Status 3 or 4 downloads only after the
                        // dialog calls back through friendShare. Any other status shows a toast
                        // and downloads nothing.
                        if (NetWorkUtil.getNetWorkStatus(getActivity()) == 1) {
                            //wifi
                            new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                        } else if (NetWorkUtil.getNetWorkStatus(getActivity()) == 3 || NetWorkUtil.getNetWorkStatus(getActivity()) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(getActivity(), new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                                }
                            });
                        }else {
                            Toast.makeText(getActivity(), "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Without login the tap opens the login screen instead of the post.
                        if (LoginUtils.isLogin) {//已经登陆
                            Intent intent = new Intent();
                            // The detail screen gets the post through the static
                            // RuntimeVariableUtils.getInstace().movementNewEntity, not the intent, so it must be set
                            // before startActivity.
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                            intent.setClass(getActivity(), PostDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling a tap, such as a stale position, is only logged,
                    // so the tap does nothing visible.
                    Log.e("点击事件", e.toString());
                }

            }
        });
        // Avatar taps on rows are sent to onAddFriendClick.
        communityAdapter.setOnAddFriendListener(this);
    }
    //上拉加载更多
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        // Called by the adapter when the list nears its end. Offline it returns without sending a
        // request. Pull-down is disabled while appending so that a replace cannot start alongside
        // it; every handler branch enables it again.
        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                if (!isLoading) {
                    isLoading = true;
                    currentRefalshType = "UPReflash";
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                }
            }
        }
    };

    /**
     * Retries with the current page and refresh type. After a failed first load, for example,
     * currentPage is 1 and the type is DOWNReflash, so a successful retry replaces the list and
     * hides the retry layout.
     */
    @OnClick({R.id.go_refresh})
    public void OnClick(View view) {
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            getServerData(currentPage, countRows);
        } else {
            MyToast.showToast("请检查网络连接!");
        }
    }


    /**
     * 获取数据
     */
    public void getServerData(int page, int rows) {
        // Example: load-more sends request 2, then a pull-down sends request 3 before request 2
        // answers. When request 2's callback arrives, 2 != 3, so it is dropped, and the spinner
        // and isLoading are settled by request 3.
        final int seq = ++requestSeq;
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", rows + "")
                .add("version","NEWCOMMUNITY")
                .add("tag", "VIDEOTEXT").build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                if (seq != requestSeq) {
                    return;
                }
                if (result != null) {
                    List<MovementNewEntity> tempMovementList = new ArrayList<>();
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                        JsonArray jsonArray = null;
                        try {
                            // A missing or non-array "data" field throws and takes the same
                            // no-more-data path as an empty array.
                            jsonArray = jsonObject.get("data").getAsJsonArray();
                            if (jsonArray.size() == 0) {
                                //没有更多数据了
                                tempMovementList.clear();
                                Message message = Message.obtain();
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            //没有更多数据了
                            tempMovementList.clear();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }
                        // Each element is parsed on its own with Gson, and the two derived setters
                        // are called on it before it is added to the page.
                        Gson gson = new Gson();
                        tempMovementList.clear();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MovementNewEntity movementEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                //item类型//多少个图片
                                movementEntity.setItemType();
                                //保存图片list
                                movementEntity.setImgList();
                                tempMovementList.add(movementEntity);
                            }
                            // Advanced once per non-empty page. A first load of page 1 with 10
                            // rows moves it to 2, and the next load-more asks for page 2.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        // A new tempMovementList is built for each response. The handler copies
                        // it into movementEntityList with addAll instead of keeping the reference.
                        message.obj = tempMovementList;
                        handler.sendMessage(message);
                        isLoading = false;
                    } catch (Exception e) {
                        //失败了
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                // A failure from a request that has been superseded is ignored, just like a stale
                // success.
                if (seq != requestSeq) {
                    return;
                }
                //刷新完毕了
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
                Log.e("获取动态", "失败..");
            }
        });
    }

    /**
     * Every view update from a response happens here, on the looper this Handler was created with,
     * rather than inside the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 20177704: //获取动态
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    refresh_data_layout.setVisibility(View.GONE);
                    // Replacing the list creates a new adapter, so the load-more listener and the
                    // click listeners are registered again on it; the layout manager is reused.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<MovementNewEntity>) message.obj);
                        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req,community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Load-more rows are appended through the adapter, and the load-more state
                        // is reset so that the next page can be requested.
                        communityAdapter.addData((List<MovementNewEntity>) message.obj);
                        communityAdapter.loadMoreComplete();
                    }
                    break;
                case 201777059://没有更多了
                    // Tells the adapter there are no further pages; the rows already shown stay as
                    // they were.
                    communityAdapter.loadMoreEnd(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case 20177703://网络失败Layout
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    //加载第一页的时候才显示
                    if (currentPage == 1) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        refresh_data_layout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    CommunityMoreHolderQuickAdapter communityAdapter;

    /**
     * Starts as DOWNReflash so that the first response replaces the list; only the load-more
     * listener switches it to UPReflash.
     */
    private String currentRefalshType = "DOWNReflash";

    @Override
    public void onRefresh() {
        // Example: after three pages currentPage is 4. A pull-down stops load-more, resets the
        // page to 1, requests it, and the handler replaces the list with those rows.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }


    //点击头像加好友
    @Override
    public void onAddFriendClick(int position, View iv_avactor) {
        //跳转到添加好友详情

        if (LoginUtils.isLogin) {
            // The position indexes movementEntityList; a stale position or a null id throws, and
            // the catch below only prints it.
            try {
                //如果是自己则不能添加好友
                if (LoginUtils.userLoginEntity.getId().equals(movementEntityList.get(position).getUsrId())) {
                    MyToast.showToast("不能添加自己为好友");
                } else {

                    //判断是不是自己的好友，如果是则toast
                    boolean isFriend = false;
                    // The friend list is a static shared list; a null or empty list is treated as
                    // having no friends, and the scan stops at the first matching id.
                    if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                        for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                            //判断直接就结束
                            if (movementEntityList.get(position).getUsrId().equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                                isFriend = true;
                                break;
                            }
                        }
                    }


                    if (isFriend) {
                        MyToast.showToast("已经是你的好友啦");
                    } else {
                        //跳转
                        MovementNewEntity entity = movementEntityList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("head", entity.getHeadimg());
                        // Age and sex are sent as "" when they are null or empty, so the
                        // add-friend screen always gets a String for them; head, username and
                        // userid are passed as they are.
                        if (entity.getAge() != null && !entity.getAge().equals("")) {
                            intent.putExtra("age", entity.getAge());
                        } else {
                            intent.putExtra("age", "");
                        }

                        if (entity.getSex() != null && !entity.getSex().equals("")) {
                            intent.putExtra("sex", entity.getSex());
                        } else {//""
                            intent.putExtra("sex", "");
                        }
                        intent.putExtra("username", entity.getUsrname());
                        intent.putExtra("userid", entity.getUsrId());
                        intent.setClass(getActivity(), AddFriendActivity.class);
                        startActivity(intent);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Without login no screen opens; only a toast is shown.
            MyToast.showToast("登录后使用更多功能");
        }
    }
}
