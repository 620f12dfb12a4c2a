/*
 * Shows a paged list of news for one tag in a RecyclerView, with pull-down refresh and
 * scroll-to-bottom loading. The first load, onRefresh, onLoadMoreRequested and the reload button
 * all call getServerData. That method posts page, rows and tag, then hands either the parsed page
 * or a failure code to handler. The isLoading flag stops requests from overlapping.
 * currentRefalshType, set before a request, tells handler whether to prepend the page, replace the
 * list or append it. currentPage moves forward after each non-empty page and goes back to 1 once
 * it passes pageTotal.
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
import com.dorladex.zenggu.newsmodule.adapter.NewsAdapter;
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
 * 社会新闻页面
 */
public class SheHuiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NewsAdapter newsAdapter;
    /**
     * Static, so it is shared by all instances and holds whichever fragment ran onCreateView last;
     * that instance is also registered with NetBroadcastReceiver.addEvent.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    private LinearLayoutManager linearLayoutManager;
    private View view;
    private LinearLayout no_net_work_layoutl;
    RecyclerView recyclerView;
    private List<ServerNewsEntity> newsEntityList;
    /**
     * False while the first_error panel is shown; the first successful page hides the panel and
     * sets this back to true.
     */
    private Boolean isGone = true;

    List<NewsConfigEntity> newsConfig = new ArrayList<NewsConfigEntity>();

    /**
     * Next page to request, 1-based. Pull-down and load-more both request this same page.
     */
    private int currentPage = 1;
    /**
     * Page size, sent as rows and used as the divisor for pageTotal.
     */
    private int countRows = 15;
    /**
     * Holds 10 only until the first parsed response replaces it with ceil(total / countRows).
     */
    private int pageTotal = 10;
    /**
     * Set true before each request and cleared by the callback's success, parse-error and faile
     * paths; every entry point checks it first.
     */
    private Boolean isLoading = false;
    /**
     * Makes sure the no-more footer is added to the adapter at most once.
     */
    private Boolean isNoMoreShow = false;
    /**
     * Either "DOWNReflash" or "UPReflash". It is read by handler when the result arrives, not when
     * the request is made.
     */
    private String currentRefalshType = "DOWNReflash";

    List<ServerNewsEntity> tempNewsList = new ArrayList<ServerNewsEntity>();
    private Boolean isFirstError = true;
    private NewsConfigEntity newsConfigEntity;
    View footerNoMoreNewsView;

    /**
     * Scratch copy of the items already shown, used while a pull-down page is placed in front of
     * them.
     */
    private List<ServerNewsEntity> allNewsEntityList;
    private int TotalNews;
    private int currentPotion = 0;
    /**
     * Set when a pull-down wraps back to page 1, so that handler replaces the list. Handler clears
     * it again.
     */
    private Boolean isLoadDown = false;
    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run before first_error is used further down.
        ButterKnife.bind(this, view);
        evevt = this;
        NetBroadcastReceiver.addEvent(evevt);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Created before initAdapter, which passes this list to the adapter; handler later changes
        // it in place and hands it back through refalshData.
        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        initView();
        initAdapter();
        // Offline at creation: pull-down is switched off and the full-screen first_error panel is
        // shown. This happens only when initView found the no-network layout.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if(no_net_work_layoutl!= null){
                mSwipeRefreshLayout.setEnabled(false);
                isGone = false;
                first_error.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }


    @OnClick({R.id.reload_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_news:
                // Asks for currentPage while leaving currentRefalshType as it is, so the result is
                // merged by whichever mode ran last, a pull-down at first.
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    if (!isLoading) {
                        isLoading = true;
                        getServerData(currentPage, countRows);
                    }
                }else{
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onNetUse() {
        // Turns both gestures back on and hides the offline banner.
        mSwipeRefreshLayout.setEnabled(true);
        newsAdapter.setEnableLoadMore(true);
        if(no_net_work_layoutl!= null)
            no_net_work_layoutl.setVisibility(View.GONE);

    }

    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);
        // With items already listed, only the banner is shown over them; with an empty list, the
        // full-screen first_error panel is shown and isGone is reset.
        if (no_net_work_layoutl != null && newsEntityList.size() > 0)
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        // Must run before initAdapter, which uses recyclerView and linearLayoutManager.
        recyclerView = view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());
    }

    private void initAdapter() {
        newsAdapter = new NewsAdapter(getActivity(), R.layout.news_item_content, newsEntityList);
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // Inflated once with the RecyclerView as parent for layout params but not attached;
        // addNoMoreNewsFooterView adds it later.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);

        // The clicked entity is passed in a Bundle under "newsentity". Any exception, such as a
        // stale position or a null tag, is caught and ignored.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsentity", (Serializable) newsEntityList.get(position));
                    intent.putExtras(bundle);
                    // APPDL is checked before AD because "APPDL" also contains "AD"; tags with
                    // APPDL or VIDEO open nothing.
                    if (newsEntityList.get(position).getTag().contains("APPDL")
                            || newsEntityList.get(position).getTag().contains("VIDEO")) {

                    } else if (newsEntityList.get(position).getTag().contains("AD")) {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }


    /**
     * Rows are parsed in the callback, and every outcome is handed to handler as a Message so the
     * list and views are changed inside handleMessage.
     */
    public void getServerData(int page, int rows) {
        FormBody formBody = new FormBody.Builder().add("page", page + "")
                .add("rows", rows + "")
                .add("tag", "社会")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            public void success(String result) {
                if (result != null) {

                    try {
                        // Expects an object whose "data" holds "total" and a "rows" array. A
                        // missing key or a wrong type throws, and the catch sends the failure
                        // message.
                        JsonObject news = new JsonParser().parse(result).getAsJsonObject();
                        JsonObject serverRespnse = news.get("data").getAsJsonObject();
                        TotalNews = serverRespnse.get("total").getAsInt();
                        // The double cast avoids integer division; for example total 31 with 15
                        // rows gives ceil(2.07) = 3 pages.
                        pageTotal = (int) Math.ceil(TotalNews / (double) countRows);
                        JsonArray serverNewsEntities = serverRespnse.get("rows").getAsJsonArray();
                        Gson gson = new Gson();
                        isFirstError = false;
                        // Each response fills its own list, passed as message.obj;
                        // the handler copies it with addAll.
                        List<ServerNewsEntity> pageNewsList = new ArrayList<ServerNewsEntity>();
                        if (serverNewsEntities.size() > 0) {
                            for (int i = 0; i < serverNewsEntities.size(); i++) {
                                ServerNewsEntity serverNewsEntity = gson.fromJson(serverNewsEntities.get(i).getAsJsonObject(), ServerNewsEntity.class);
                                pageNewsList.add(serverNewsEntity);
                            }
                            // The page advances only when rows arrive. An empty page still
                            // sends a message, so any spinner stops.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = pageNewsList;
                        handler.sendMessage(message);

                        // Cleared only after the message is queued.
                        isLoading = false;
                    } catch (Exception ex) {
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                // A transport failure is handled the same way as a parse error: the same failure
                // code goes to handler.
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // The request starts 1300 ms later on a one-shot Timer thread. isLoading is set at once,
        // so a refresh or load-more during the delay does not start a second request.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            isLoading = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getServerData(currentPage, countRows);
                    // Cancelling after the single run ends the Timer's thread.
                    timer.cancel();
                }
            }, 1300);
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the fragment, and
     * its view updates depend on that being the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703:
                    // On failure the spinner stops, a load-more is marked failed so the adapter
                    // can offer a retry, and the toast is shown only while the fragment is
                    // attached.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 20177704:
                    // The first successful page removes the full-screen error panel.
                    if (!isGone) {
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A pull-down puts the new page before the items already shown. After the
                    // pages have wrapped back to 1, that page replaces the whole list.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        if (!isLoadDown) {
                            allNewsEntityList.clear();
                            // Example: shown [A, B] with new page [C, D] becomes [C, D, A, B].
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);
                        } else {
                            Log.e("到底后加载", "第一页开始" + currentPage);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }
                    } else if (currentRefalshType.equals("UPReflash")) {
                        List<ServerNewsEntity> moreNews = (List<ServerNewsEntity>) msg.obj;
                        newsEntityList.addAll(moreNews);
                        // The insert starts after the headers and the old items; for example 1
                        // header and a list grown from 15 to 30 gives start 1 + 30 - 15 = 16 and
                        // count 15.
                        newsAdapter.notifyItemRangeInserted(newsAdapter.getHeaderLayoutCount() + newsEntityList.size() - moreNews.size(), moreNews.size());
                        newsAdapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };


    private void addNoMoreNewsFooterView() {
        // Adds the footer inflated once in initAdapter.
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Load-more is off only while this method picks a branch and is back on at its end, even
        // though the request is still running.
        newsAdapter.setEnableLoadMore(false);
        // Uses the shared ConfigSetting flag rather than a live connectivity check.
        if (ConfigSetting.isNetWorkUse) {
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
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }
        newsAdapter.setEnableLoadMore(true);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            // Called before any branch, on every load-more request made while connected.
            newsAdapter.loadMoreEnd(false);
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Pull-down is switched off and back on within this same call, not when the
                // request completes.
                mSwipeRefreshLayout.setEnabled(false);
                if (currentPage <= pageTotal) {
                    //请求网络
                    getServerData(currentPage, countRows);
                } else if (!isNoMoreShow && currentPage > pageTotal) {
                    isLoading = false;
                    isNoMoreShow = true;
                    addNoMoreNewsFooterView();
                    newsAdapter.loadMoreEnd(true);//true is gone,false is visible
                } else {
                    isLoading = false;
                }
                mSwipeRefreshLayout.setEnabled(true);
            }
        }
    }
}
