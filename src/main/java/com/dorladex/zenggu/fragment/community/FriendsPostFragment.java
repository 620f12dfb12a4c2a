/*
 * Shows a paged list of friends' posts in a pull-to-refresh RecyclerView, and switches between
 * that list, a tap-to-reload panel and a no-friends panel. Every fetch goes through getServerData,
 * which posts page and rows for the logged-in user and turns the JSON reply into a Message for
 * handler; handler then makes all view changes on its own thread. currentRefalshType is set by
 * whoever starts the fetch and tells handler whether to replace the list (pull-down, reload tap,
 * login changes) or append to it (load-more). currentPage starts at 1, is reset by each full
 * reload and grows by one after each non-empty page, while isLoading blocks a second load-more
 * until a reply arrives.
 */
package com.dorladex.zenggu.fragment.community;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.adapter.CommunityQuickAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * A simple {@link Fragment} subclass.
 */
public class FriendsPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    View mView;
    @BindView(R.id.community_container)
    RecyclerView community_container;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;   //下拉刷新
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;     //链接超时等问题时的点击重新加载
    @BindView(R.id.no_friend_content)
    RelativeLayout no_friend_content;    //没有好友时的提示
    private LinearLayoutManager linearLayoutManager;
    int itemHeight = 100; //初始化
    private List<MovementNewEntity> movementEntityList;  //动态数据
    /**
     * Example with countRows 10: the first call asks for page 1 with 10 rows, a non-empty reply
     * moves this to 2, and the next load-more asks for page 2.
     */
    private int currentPage = 1;   //url 页码 默认第一页
    private int countRows = 10;    //url 条目
    /**
     * Set only in the load-more listener, and cleared on every reply path that sends a message to
     * handler, failure included.
     */
    private Boolean isLoading = false;  //标识:正在加载时不能再继续上拉加载
    /**
     * Cleared when the view is built. Each reply fills a list of its own and sends that as
     * msg.obj.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * handler compares this with equals against the two literals, so any other value makes a
     * success reply change only view visibility.
     */
    private String currentRefalshType = "DOWNReflash";  //默认刷新类型  上拉和下拉刷新 "DOWNReflash" 为下拉刷新  "UPReflash" 为上拉刷新
    /**
     * Replaced on each pull-down reply, so its listeners must be set again on every new instance.
     */
    CommunityQuickAdapter communityAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_friends_post, container, false);
        // Fills the @BindView fields from mView; every use of those fields below depends on this
        // running first.
        ButterKnife.bind(this, mView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        movementEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        // The adapter wraps movementEntityList itself, so an addAll on that list followed by
        // notifyDataSetChanged shows the appended posts.
        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // req fetches the next page when the adapter asks for more items.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动时暂停图片加载 停止后恢复
                if (newState == 0) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so both dragging and settling
                    // take the else branch.
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-down calls this fragment's onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        reload_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With network but no login a tap does nothing; without network only a toast is
                // shown and the reload panel stays.
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
                        communityAdapter.loadMoreEnd(false);
                        // Type and page are set before the request because handler reads
                        // currentRefalshType when the reply lands, and page 1 is what gets sent.
                        currentRefalshType = "DOWNReflash";  //刷新
                        currentPage = 1;
                        getServerData(currentPage, countRows);
                    }
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }
            }
        });
        return mView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        //是否登录 已登录则拉取数据
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
            // With friends, the first fetch uses the defaults (page 1, pull-down type), so its
            // reply replaces the list. With none, only the no-friend panel shows and nothing is
            // fetched.
            if (RuntimeVariableUtils.getInstace().friendEntityList.size() > 0) {  //好友为0 没有好友动态
                // View.post queues the runnable on the UI message queue instead of running it now,
                // so the spinner and the request start on a later turn.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        getServerData(currentPage, countRows);
                    }
                });
            } else {
                no_friend_content.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                reload_content.setVisibility(View.GONE);
            }
        } else {
            // Logged out: only a toast, no view is changed.
            MyToast.showToastShort("登录后才可查看好友动态");
        }
    }

    /**
     * Has to be called again after each new adapter, since the listener belongs to the adapter
     * instance. The index is read from movementEntityList, the list the adapter shows, and the
     * chosen entity is handed to PostDetailsActivity through RuntimeVariableUtils. Any exception,
     * such as an index out of range, is only logged.
     */
    public void setCLick() {
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                try {
                    if (LoginUtils.isLogin) {   //已经登陆
                        RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(index);
                        ActivityUtils.openActivity(getActivity(), PostDetailsActivity.class);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }

                } catch (Exception err) {
                    Log.e("点击事件", err.toString());

                }
            }
        });
    }

    /**
     * 服务器拉取数据
     *
     * @param page
     * @param rows
     */
    public void getServerData(int page, int rows) {

        /***
         * 服务器设置
         */
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", rows + "")
                .add("userId", LoginUtils.userLoginEntity.getId())
                .build();
        // userLoginEntity.getId() is read while building the body, so every caller checks
        // userLoginEntity first. Each message goes to handler instead of touching views inside the
        // callback.
        NetWorkUtil.defalutHttpsRequest(Constant.getfriendmovement, formBody, new RequestCallBack() {
            @Override
            public void success(String successJson) {
                /**
                 * 成功处理代码
                 */
                if (successJson != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(successJson).getAsJsonObject();
                        JsonArray jsonArray;
                        try {
                            // A missing or non-array "data" throws here and is caught below,
                            // giving the same no-more-data message as an empty array.
                            jsonArray = jsonObject.get("data").getAsJsonArray();
                            // An empty page leaves currentPage unchanged, so a later load-more
                            // asks for the same page again.
                            if (jsonArray.size() == 0) { //无内容
                                List<MovementNewEntity> tempMovementList = new ArrayList<>();
                                //移动动态更新ui
                                Message msg = Message.obtain();
                                msg.what = 201777059;
                                msg.obj = tempMovementList; //数据
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception err) {  //查询到第一页无数据
                            //移动动态更新ui
                            List<MovementNewEntity> tempMovementList = new ArrayList<>();
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempMovementList; //数据
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        // A new list for this reply, so no other reply can change it.
                        List<MovementNewEntity> tempMovementList = new ArrayList<>();
                        // Size 0 has already returned above, so this holds here. currentPage grows
                        // once per page, e.g. from 1 to 2 after the first ten posts.
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MovementNewEntity movementEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                movementEntity.setItemType();  //标记item
                                movementEntity.setImgList();   //重组图片
                                tempMovementList.add(movementEntity);
                            }
                            currentPage += 1;     //页面自增;
                        }
                        //移动动态更新ui
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        msg.obj = tempMovementList; //数据
                        handler.sendMessage(msg);
                        isLoading = false;
                    } catch (Exception a) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = 201777059;
                        handler.sendMessage(msg);
                    }

                }
            }

            @Override
            public void faile() {
                /**
                 * 失败处理
                 */
                isLoading = false;
                // Failure code; handler decides from currentPage whether to show the reload panel.
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
                Log.e("获取动态", "失败..");
            }
        });
    }

    /**
     * adapter回调
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        // Runs only with network and no load already in flight. The flag and the UPReflash type
        // make the reply append rather than replace.
        @Override
        public void onLoadMoreRequested() {
            /**
             * 上拉加载
             */

            if (NetWorkUtil.isNetworkConnected(getActivity()) && !isLoading) {
                if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
                    isLoading = true;
                    currentRefalshType = "UPReflash";  //刷新
                    // Pull-down is disabled until the handler gets the reply.
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                } else {
                    MyToast.showToastShort("登录后才可查看好友动态");

                }
            }
        }
    };

    /**
     * 标识 20177704 刷新成功
     * 标识 201777059 无更多数据
     * 标识 20177703 加载失败
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The Handler was built without a Looper argument, so it runs on the looper of the thread
        // that created the fragment; every view change from network replies happens here.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177704:       // 獲取數據成功 刷新完成 刷新成功
                    //移动动态更新ui
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    reload_content.setVisibility(View.GONE);
                    no_friend_content.setVisibility(View.GONE);

                    // Pull-down path: the shared list is cleared and refilled, then a fresh
                    // adapter is attached around it. The load-more and click listeners are set
                    // again because they lived on the old adapter.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        // Copies the items out of the list sent with this reply.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Load-more path: appends to the list the current adapter already shows,
                        // and loadMoreComplete lets the adapter request the next page later.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
                case 201777059:
                    // Empty page or parse error: the spinner stops and load-more is marked ended.
                    // The list is left as it was, so a pull-down that returns nothing keeps the
                    // old posts.
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);   //刷新完毕
                    communityAdapter.loadMoreEnd(false);  //无数据加载
                    break;
                case 20177703:
                    mSwipeRefreshLayout.setEnabled(true);
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setRefreshing(false);
                    // currentPage is still 1 only if no page has succeeded since the last reset.
                    // Example: a timed-out first fetch shows the reload panel, while a failure on
                    // page 3 keeps the list on screen.
                    if (currentPage == 1) {  //超时处理 当第一页数据加载不出来时 提示点击重新加载
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        reload_content.setVisibility(View.VISIBLE);
                        no_friend_content.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新页面
     */
    @Override
    public void onRefresh() {
        // The same reset as the reload tap, but it needs no network check; the gesture has already
        // turned the spinner on.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
            communityAdapter.loadMoreEnd(false);
            currentRefalshType = "DOWNReflash";  //刷新
            currentPage = 1;

            getServerData(currentPage, countRows);
        } else {
            // Logged out: only stops the spinner that the gesture started.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void loginOutUpdate() {
        // Fetches page 1 again only if a user is still logged in; otherwise nothing here changes.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
            communityAdapter.loadMoreEnd(false);
            currentRefalshType = "DOWNReflash";  //刷新
            currentPage = 1;

            getServerData(currentPage, countRows);
        }
    }

    @Override
    protected void loginInUpdate() {
        // The same page-1 reset as onRefresh, but the spinner is not turned on, so the reply
        // replaces the list with no loading shown.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {  //是否登录
            communityAdapter.loadMoreEnd(false);
            currentRefalshType = "DOWNReflash";  //刷新
            currentPage = 1;
            getServerData(currentPage, countRows);
        }
    }
}
