/*
 * Shows a paged, pull-to-refresh list of news entries fetched by a form POST carrying page, rows
 * and the fixed tag "小说". The first load, the reload button, pull-down and load-more each call
 * getServerData, guarded by isLoading. The parsed page is posted to handler, which merges it into
 * newsEntityList according to currentRefalshType. currentPage advances only on a non-empty page,
 * and pageTotal is recomputed from the server total, so a pull-down past the last page restarts at
 * page 1 and a load-more past it adds a no-more footer once. NetBroadcastReceiver callbacks switch
 * refresh, load-more and the error layouts.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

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
import com.dorladex.zenggu.activity.NewsADActivity;
import com.dorladex.zenggu.entity.NewsConfigEntity;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.adapter.XiaoShuoAdapter;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

/**
 * 小说
 */
public class XiaoShuoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        NetBroadcastReceiver.NetEvevt {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    // 管理 Adapter 的对象。
    RecyclerView recyclerView;

    // RecyclerView 的布局管理对象
    private LinearLayoutManager linearLayoutManager;

    /**
     * The list the adapter displays; item clicks index it by adapter position, so it has to stay
     * in step with what the adapter shows.
     */
    private List<ServerNewsEntity> newsEntityList;

    /**
     * Scratch copy used only during a pull-down, holding the current items while the new page is
     * placed ahead of them.
     */
    private List<ServerNewsEntity> allNewsEntityList;


    private NewsConfigEntity newsConfigEntity;

    /**
     * Total entry count from the last response, e.g. 37 with countRows 15 gives pageTotal 3.
     */
    private int TotalNews;

    /**
     * True while first_error is hidden; a successful response hides first_error again only when
     * this is false.
     */
    private Boolean isGone = true;

    List<NewsConfigEntity> newsConfig=new ArrayList<NewsConfigEntity>();

    private XiaoShuoAdapter newsAdapter;

    private View view;
    private LinearLayout no_net_work_layoutl;

    /**
     * Next page to request, counted from 1, and incremented only after a response with at least
     * one row.
     */
    private int currentPage = 1;

    private int countRows = 15;

    /**
     * Stays 10 until the first response replaces it; onRefresh and onLoadMoreRequested compare
     * currentPage against it to detect the end of the data.
     */
    private int pageTotal = 10;

    /**
     * Stops the first load, reload, pull-down and load-more from starting overlapping requests.
     * It is cleared when a response is parsed, when parsing fails, or when the request fails.
     */
    private Boolean isLoading = false;

    /**
     * Ensures the no-more footer is added only once; no code here resets it, so later load-mores
     * past the end only clear isLoading.
     */
    private Boolean isNoMoreShow = false;

    /**
     * Either "DOWNReflash" (prepend or replace on pull-down) or "UPReflash" (append on load-more);
     * it is set before a request and read by the handler when that response arrives.
     */
    private String currentRefalshType = "DOWNReflash";

    List<ServerNewsEntity> tempNewsList = new ArrayList<ServerNewsEntity>();

    private Boolean isFirstError=true;

    /**
     * Static reference to the most recently created fragment, registered with NetBroadcastReceiver
     * in onCreateView.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @BindView(R.id.first_error)
    RelativeLayout first_error;


    @BindView(R.id.reload_news)
    Button reload_news;

    private int currentPotion = 0;

    /**
     * Set when a pull-down wraps back to page 1, so that page replaces the list instead of being
     * prepended; cleared once it is shown.
     */
    private Boolean isLoadDown = false;

    /**
     * 初始化handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by getServerData with the page in msg.obj; it may be empty.
                case 20177704:
                    if (!isGone){
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    // Re-enables pull-down, which netWorkError or the offline check in
                    // onCreateView may have turned off.
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);

                    // Pull-down case: when isLoadDown is set, the fetched page 1 replaces the
                    // list; otherwise the new page goes ahead of the existing items, e.g. existing
                    // [a,b] and fetched [c,d] gives [c,d,a,b].
                    if (currentRefalshType.equals("DOWNReflash")) {
                        if (isLoadDown){
                            Log.e("到底后加载", "第一页开始" + currentPage);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>)msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }else {
                            // The old items are copied out first because newsEntityList is cleared
                            // before the new page is added.
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>)msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);
                        }
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Load-more case: the page is appended in place, then loadMoreComplete
                        // lets the adapter ask for the next page.
                        newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                        newsAdapter.notifyDataSetChanged();
                        newsAdapter.loadMoreComplete();
                    }
                    break;
                // Sent on a parse error or a failed request. It stops the spinner, fails a
                // load-more and leaves the list as it was.
                case 20177703:
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    View footerNoMoreNewsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binds first_error and reload_news and routes the reload button's click to onClick; it
        // must run before any use of those fields.
        ButterKnife.bind(this, view);
        evevt=this;

        // Registers for network change callbacks, which arrive as onNetUse and netWorkError.
        NetBroadcastReceiver.addEvent(evevt);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 主色调
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Both lists must exist before initAdapter, which hands newsEntityList to the adapter.
        newsEntityList=new ArrayList<ServerNewsEntity>();
        allNewsEntityList = new ArrayList<ServerNewsEntity>();
        initView();
        initAdapter();
        // When offline at creation, pull-down is disabled and the full-screen first_error layout
        // is shown; initView has already looked up no_net_work_layoutl, so this check is skipped
        // only if that layout is absent.
        if (!NetWorkUtil.isNetworkConnected(getActivity())&& no_net_work_layoutl != null) {
            mSwipeRefreshLayout.setEnabled(false);
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @OnClick({R.id.reload_news})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.reload_news:
                // Retries currentPage without touching currentRefalshType, so the result is merged
                // the same way as the previous request; before any request that is a pull-down
                // into the empty list.
                if(NetWorkUtil.isNetworkConnected(getActivity())){
                    if (!isLoading) {
                        isLoading = true;
                        getServerData(currentPage, countRows);
                    }
                }else {
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onNetUse() {
        // Reverses netWorkError for refresh and load-more and hides the inline banner; first_error
        // stays visible until a successful response hides it.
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
        // With items already shown, the inline banner is used; with an empty list, or if the
        // banner layout is missing, the full-screen first_error is shown instead.
        if (no_net_work_layoutl != null && newsEntityList.size() > 0) {
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        } else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());

    }

    /**
     * 初始化 Adapter
     */
    private void initAdapter() {
        // The adapter shares newsEntityList, so the handler's edits show up after refalshData or
        // notifyDataSetChanged.
        newsAdapter = new XiaoShuoAdapter(getActivity(), R.layout.xiaoshuo_item_content, newsEntityList);
        newsAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // Inflated once here and attached by addNoMoreNewsFooterView when load-more runs past
        // pageTotal.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();
                    // Passes the clicked entry under the key "newsentity"; an exception anywhere
                    // in this block is caught below and the click does nothing.
                    bundle.putSerializable("newsentity", (Serializable) newsEntityList.get(position));
                    intent.putExtras(bundle);

                    // Entries whose tag contains APPDL or VIDEO open nothing; every other tag, AD
                    // included, opens NewsADActivity with the bundle.
                    if (newsEntityList.get(position).getTag().contains("APPDL")||newsEntityList.get(position).getTag().contains("VIDEO")) {

                        
                    } else if (newsEntityList.get(position).getTag().contains("AD")) {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                        
                    } else {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * 获取服务器数据
     *
     * @param pa page
     * @param ro rows
     */
    public void getServerData(int pa, int ro) {


        // Numbers are sent as decimal strings, e.g. page "2" and rows "15".
        FormBody body = new FormBody.Builder()
                .add("page", pa + "")
                .add("rows", ro + "")
                .add("tag", "小说")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, body, new RequestCallBack() {
            @Override
            public void success(String s) {
                if (s != null) {

                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(s).getAsJsonObject();
                        // Expects data.total and data.rows in the response; a missing or mistyped
                        // field throws and is handled by the catch as a failure.
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        TotalNews = data.get("total").getAsInt();
                        // Recomputed on every response, e.g. total 31 with 15 rows gives
                        // ceil(2.07) = 3 pages.
                        pageTotal = (int) Math.ceil((double) TotalNews / (double) countRows);
                        JsonArray rows = data.get("rows").getAsJsonArray();
                        Gson gson = new Gson();
                        isFirstError = false;
                        // Each response posts its own list. An empty rows array posts an empty
                        // list and leaves currentPage unchanged.
                        List<ServerNewsEntity> pageNewsList = new ArrayList<ServerNewsEntity>();
                        if (rows.size() > 0) {
                            for (int i = 0; i < rows.size(); i++) {
                                ServerNewsEntity newsEntity = gson.fromJson(rows.get(i).getAsJsonObject(), ServerNewsEntity.class);
                                pageNewsList.add(newsEntity);
                            }
                            currentPage++;
                        }
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        msg.obj = pageNewsList;
                        handler.sendMessage(msg);
                        // Cleared only after the message is queued, so a new request cannot start
                        // before this page has been handed to the handler.
                        isLoading=false;
                    } catch (Exception e) {
                        isLoading=false;
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }

                }
            }

            @Override
            public void faile() {
                isLoading=false;
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onFragmentSeeChange(boolean isSeeFragment) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Fetches only when online; otherwise the list stays empty until the reload button or a
        // pull-down starts a request.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {

            // Set before the delay so that a pull-down or load-more during the 1300 ms wait cannot
            // start a second request.
            isLoading = true;
            final Timer timer = new Timer();//实例化Timer类
            timer.schedule(new TimerTask() {
                public void run() {
                    getServerData(currentPage, countRows);
                    // Cancelling after the single run lets the Timer's background thread end.
                    timer.cancel();
                }
            }, 1300);
        }
    }

    /**
     * 添加footview
     */
    private void addNoMoreNewsFooterView() {
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }


    @Override
    public void onRefresh() {
        // Load-more stays off while this method decides and is switched back on at its end.
        newsAdapter.setEnableLoadMore(false);
        if (ConfigSetting.isNetWorkUse) {
            // While pages remain, currentPage is fetched and put ahead of the list; past the end
            // (e.g. currentPage 4 with pageTotal 3) the next branch restarts at page 1 and
            // isLoadDown makes that page replace the list.
            if (!isLoading&&currentPage<=pageTotal) {
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(currentPage,countRows);
            }else if(!isLoading && currentPage > pageTotal){
                isLoadDown = true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                currentPage = 1;
                getServerData(currentPage,countRows);
            }

        } else {
            // Offline: stops the spinner at once, since no response will arrive to stop it.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }

        newsAdapter.setEnableLoadMore(true);
    }


    @Override
    public void onLoadMoreRequested() {
        //是否有网络
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            newsAdapter.loadMoreEnd(false);
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                //不让用户拉取数据
                mSwipeRefreshLayout.setEnabled(false);
                // Within range, the page is fetched and appended; past the end, the footer and
                // loadMoreEnd(true) happen only once, and later calls only release isLoading.
                if (currentPage <= pageTotal) {
                    getServerData(currentPage, countRows);
                } else {
                    if (!isNoMoreShow && currentPage > pageTotal) {
                        isLoading = false;
                        isNoMoreShow = true;
                        addNoMoreNewsFooterView(); //到头了
                        newsAdapter.loadMoreEnd(true);
                    } else {
                        isLoading = false;
                    }
                }
                // Pull-down is enabled again immediately, before any response arrives, so the
                // setEnabled(false) above blocks it only during this method.
                mSwipeRefreshLayout.setEnabled(true);
            }
        }
    }

}
