/*
 * Shows a paged list of app-store entries with pull-to-refresh and load-more. getServerData posts
 * page and rows, parses the JSON reply in its callback, and sends a Message whose what code tells
 * handler whether the request failed, returned items, or returned nothing. onRefresh and
 * onLoadMoreRequested set currentRefalshType before fetching, and handler uses it to choose
 * whether new items go before, after or in place of the current ones. currentPage, pageTotal and
 * isLoading are shared by all of these paths. Network callbacks from NetBroadcastReceiver switch
 * refresh and load-more on or off and show an error layout.
 */
package com.dorladex.zenggu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.GameCenterAdapter;
import com.dorladex.zenggu.entity.APPStoreEntity;
import com.dorladex.zenggu.entity.NewsConfigEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class GameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt {

    @BindView(R.id.status_bar_bg)
    View status_bar_bg;
    View footerNoMoreNewsView;
    RecyclerView recyclerView;

    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;
    /**
     * True while first_error is hidden. The data handler checks it so it only hides the layout
     * once.
     */
    private Boolean isGone = true;
    private LinearLayoutManager linearLayoutManager;
    private View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GameCenterAdapter newsAdapter;
    private LinearLayout no_net_work_layoutl;
    List<NewsConfigEntity> newsConfig = new ArrayList<>();
    private List<APPStoreEntity> newsEntityList;
    /**
     * Next page to request. It starts at 1 and only advances when a reply has at least one item.
     */
    private int currentPage = 1;
    private int countRows = 15;
    private int TotalNews;
    /**
     * Stays 10 until the first reply. After that it holds the page count worked out from the
     * reply's total.
     */
    private int pageTotal = 10;
    /**
     * Stops onRefresh and onLoadMoreRequested from starting a second request while one is pending.
     * Every callback path resets it to false.
     */
    private Boolean isLoading = false;
    private Boolean isNoMoreShow = false;
    /**
     * Either "DOWNReflash" (pull-to-refresh) or "UPReflash" (load-more). Handler reads it to
     * decide how to merge the items that arrive.
     */
    private String currentRefalshType = "DOWNReflash";
    List<APPStoreEntity> tempNewsList = new ArrayList<>();
    private List<APPStoreEntity> allNewsEntityList;
    /**
     * Set when onRefresh wraps back to page 1. The next data message then replaces the list
     * instead of prepending to it, and clears this flag.
     */
    private Boolean isLoadDown = false;
    /**
     * Holds this fragment so it can be registered with NetBroadcastReceiver, which calls onNetUse
     * and netWorkError.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_games, container, false);
        ButterKnife.bind(this, view);
        // The cast requires status_bar_bg's parent in fragment_games to be a LinearLayout. The
        // height is set from ConfigSetting.statusBarHeight converted from dip to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar_bg.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getActivity(), ConfigSetting.statusBarHeight);
        status_bar_bg.setLayoutParams(layoutParams);
        //------------------------------广播控件初始化----------------------------------
        evevt = this;
        NetBroadcastReceiver.addEvent(evevt);
        //------------------------------广播控件初始化----------------------------------
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //下拉刷新动画效果
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        //RecyclerView初始化以及实现
        initView();
        //适配器初始化
        initAdapter();
        //监听网络情况
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            // initView has already run, so this null check only fails if the layout has no
            // no_net_work_layout. Without a network, refresh is disabled and the full-page error
            // is shown.
            if (no_net_work_layoutl != null) {
                mSwipeRefreshLayout.setEnabled(false);
                isGone = false;
                first_error.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @OnClick(R.id.reload_news)
    public void onClick(View view) {
        // The page requested is currentPage, so a retry continues from where paging stopped.
        switch (view.getId()) {
            case R.id.reload_news:
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    getServerData(currentPage, countRows);
                } else {
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onNetUse() {
        mSwipeRefreshLayout.setEnabled(true);
        newsAdapter.setEnableLoadMore(true);
        if (no_net_work_layoutl != null) {
            no_net_work_layoutl.setVisibility(View.GONE);
        }
    }

    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);
        // When items are already showing, only the small no-network bar appears. With an empty
        // list, or if the bar doesn't exist, the full-page first_error layout is shown instead.
        if (no_net_work_layoutl != null && newsEntityList.size() > 0) {
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        } else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }
    }


    public void initView() {
        //RecyclerView初始化以及实现
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        // Only creates the manager. initAdapter attaches it, so initView must run first.
        linearLayoutManager = new LinearLayoutManager(view.getContext());

    }

    private void initAdapter() {
        newsAdapter = new GameCenterAdapter(getActivity(), R.layout.game_center_item_layout, newsEntityList);
        // Load-more is bound to recyclerView, which initView has already found.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);

    }


    /**
     * Sends page and rows as form fields. The callback parses "msg" as the total count and "data"
     * as the item array.
     */
    public void getServerData(int page, int rows) {
        FormBody requestBody = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", rows + "")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.appstore, requestBody, new RequestCallBack() {

            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        TotalNews = jsonObject.get("msg").getAsInt();
                        // Rounds up so a partial last page counts. For example, msg 31 with 15
                        // rows gives ceil(2.07) = 3 pages.
                        pageTotal = (int) Math.ceil((double) TotalNews / countRows);
                        JsonArray newsJsonArray;
                        try {
                            newsJsonArray = jsonObject.get("data").getAsJsonArray();

                            // An empty or missing "data" array sends code 201777059, which ends
                            // load-more. currentPage is not advanced.
                            if (newsJsonArray.size() == 0) {
                                tempNewsList = new ArrayList<>();
                                Message message = Message.obtain();
                                message.what = 201777059;
                                message.obj = tempNewsList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempNewsList = new ArrayList<>();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempNewsList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        // Each reply fills a new tempNewsList, so a list already handed to the
                        // handler is not changed while it copies the items with addAll.
                        tempNewsList = new ArrayList<>();
                        if (newsJsonArray.size() > 0) {
                            for (int i = 0; i < newsJsonArray.size(); i++) {
                                APPStoreEntity newsEntity = gson.fromJson(newsJsonArray.get(i).getAsJsonObject(), APPStoreEntity.class);
                                tempNewsList.add(newsEntity);
                            }
                            // Only a non-empty page moves paging forward, so the next request asks
                            // for the following page.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = tempNewsList;
                        handler.sendMessage(message);
                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void faile() {
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Posting to the view waits for it to be attached before the spinner is shown. The first
        // fetch uses the initial currentPage and "DOWNReflash".
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (ConfigSetting.isNetWorkUse) {
            // Pulling down fetches the next unread page, and handler puts its items before the
            // current ones. Once every page has been read, paging restarts at page 1 and the list
            // is replaced.
            if (!isLoading && currentPage <= pageTotal) {
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(currentPage, countRows);

            } else if (!isLoading && currentPage > pageTotal) {
                isLoadDown = true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                currentPage = 1;
                getServerData(currentPage, countRows);
            }
        } else {
            //没网
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // The swipe layout is turned off and on again in the same call, whichever branch runs.
        if (NetWorkUtil.isNetworkConnected(getActivity()) && !isLoading) {
            isLoading = true;
            currentRefalshType = "UPReflash";
            mSwipeRefreshLayout.setEnabled(false);
            if (currentPage <= pageTotal) {
                getServerData(currentPage, countRows);
            } else if (!isNoMoreShow && currentPage > pageTotal) {
                isLoading = false;
                isNoMoreShow = true;
                newsAdapter.loadMoreEnd(false);
            } else {
                isLoading = false;
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * new Handler() uses the Looper of the thread that constructs the fragment, so handleMessage
     * runs there even though the callback fills msg.obj elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703:
                    //刷新失败
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Only a load-more request marks the adapter's load-more as failed. A failed
                    // pull-to-refresh just stops the spinner.
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    break;
                case 20177704:
                    //数据正常
                    if (!isGone) {
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        if (!isLoadDown) {
                            // Copies the current items aside so the new page can come first. For
                            // example, shown [A,B] plus new [C] becomes [C,A,B].
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);
                        } else {
                            // After paging wraps to page 1, the list is replaced by the new items
                            // only.
                            newsEntityList.clear();
                            newsEntityList.addAll((List) msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Load-more appends to the end of the list and then marks loading
                        // complete.
                        newsEntityList.addAll((List) msg.obj);
                        newsAdapter.notifyDataSetChanged();
                        //上拉数据
                        newsAdapter.loadMoreComplete();
                    }
                    break;
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // With false, the adapter ends load-more and the footer is not hidden.
                    newsAdapter.loadMoreEnd(false);
                    break;
            }
        }
    };

}
