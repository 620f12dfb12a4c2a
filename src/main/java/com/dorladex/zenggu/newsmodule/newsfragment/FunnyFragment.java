/*
 * Shows a paged news list in a RecyclerView, fetched by form POST (page, rows, tag) and parsed
 * from JSON into ServerNewsEntity objects. Each response becomes a Handler message, and the
 * handler changes the list and the refresh and load-more UI. Pull-to-refresh prepends the next
 * page, or starts again from page 1 once currentPage passes pageTotal. Load-more appends.
 * Network-change callbacks from NetBroadcastReceiver switch refresh and load-more on or off.
 * Tapping an item opens NewsADActivity unless its tag contains APPDL or VIDEO.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Receives refresh, load-more (BaseQuickAdapter.RequestLoadMoreListener) and network-change callbacks; all list changes happen in the
 * handler below.
 */
public class FunnyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt {

    /**
     * Static, so it holds the most recently created instance; it is set and registered in
     * onCreateView.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    @BindView(R.id.first_error)
    RelativeLayout first_error;

    @BindView(R.id.reload_news)
    Button reload_news;
    /**
     * May be null if the layout has no such view; every use checks for null.
     */
    private LinearLayout no_net_work_layoutl;
    RecyclerView recyclerView;
    private NewsAdapter newsAdapter;
    /**
     * This instance is handed to the adapter, and the handler changes it in place.
     */
    private List<ServerNewsEntity> newsEntityList;
    private View view;
    private LinearLayoutManager linearLayoutManager;
    /**
     * False while first_error is visible; the first successful page hides the view and sets this
     * back to true.
     */
    private Boolean isGone = true;
    List<NewsConfigEntity> newsConfig = new ArrayList<>();
    /**
     * The next page to request; it starts at 1 and goes up only when a response carries at least
     * one row.
     */
    private int currentPage = 1;
    private int countRows = 15;
    private int TotalNews;
    /**
     * Stays 10 until the first response, then becomes ceil(total / countRows), e.g. total 40 with
     * 15 rows gives 3.
     */
    private int pageTotal = 10;
    View footerNoMoreNewsView;
    /**
     * Set before each request from reload, refresh and load-more, and cleared in the request
     * callback.
     */
    private Boolean isLoading = false;
    /**
     * Makes sure the no-more footer is added only once.
     */
    private Boolean isNoMoreShow = false;
    /**
     * "DOWNReflash" for first load and pull-to-refresh, "UPReflash" for load-more; the handler
     * reads it to choose how a page is merged.
     */
    private String currentRefalshType = "DOWNReflash";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Scratch copy of the shown list, used while a new page is prepended.
     */
    private List<ServerNewsEntity> allNewsEntityList;
    private NewsConfigEntity newsConfigEntity;
    /**
     * One buffer reused for every response and sent as msg.obj; the handler copies out of it with
     * addAll.
     */
    List<ServerNewsEntity> tempNewsList = new ArrayList<>();
    private Boolean isFirstError = true;
    private int currentPotion = 0;
    /**
     * True when refresh has started over from page 1, so the handler replaces the list instead of
     * prepending.
     */
    private Boolean isLoadDown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run before first_error is used below.
        ButterKnife.bind(this, view);
        FunnyFragment.evevt = this;
        NetBroadcastReceiver.addEvent(FunnyFragment.evevt);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        initView();
        initAdapter();

        // Offline at creation: pull is disabled and first_error shown, but only when
        // no_net_work_layoutl was found.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (no_net_work_layoutl != null) {
                mSwipeRefreshLayout.setEnabled(false);
                isGone = false;
                first_error.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @OnClick(R.id.reload_news)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_news:
                // Requests currentPage in whichever mode was last set in currentRefalshType.
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    if (!isLoading) {
                        isLoading = true;
                        getServerData(currentPage, countRows);
                    }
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
        // With items on screen the inline banner is shown; otherwise the full first_error view,
        // with isGone false so the next loaded page hides it.
        if (no_net_work_layoutl != null && newsEntityList.size() > 0) {
            no_net_work_layoutl.setVisibility(View.VISIBLE);

        } else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());
    }

    private void initAdapter() {

        newsAdapter = new NewsAdapter(getActivity(), R.layout.news_item_content, newsEntityList);
        // Gives the adapter this fragment as its load-more listener on this RecyclerView.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // Inflated once without attaching; it is added as a footer only when no pages are left.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The tapped entity travels to the next screen as a Serializable under
                    // "newsentity".
                    bundle.putSerializable("newsentity", newsEntityList.get(position));
                    intent.putExtras(bundle);
                    // Tags are tested in this order with contains, and APPDL or VIDEO tags do
                    // nothing. Any exception, such as a null tag, is swallowed, so the tap is then
                    // ignored.
                    if (newsEntityList.get(position).getTag().contains("APPDL")) {

                    } else if (newsEntityList.get(position).getTag().contains("VIDEO")) {

                    } else if (newsEntityList.get(position).getTag().contains("AD")) {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);

                    } else {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);

                    }
                } catch (Exception ignored) {

                }

            }
        });
    }

    /**
     * The parameters hide the fields of the same name, so the page count and the increment below
     * go through FunnyFragment.this.
     */
    public void getServerData(final int currentPage, final int countRows) {
        final FormBody formBody = new FormBody.Builder()
                .add("page", currentPage + "")
                .add("rows", countRows + "")

                .add("tag", "2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {

                if (response != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                        TotalNews = dataObject.get("total").getAsInt();

                        // The cast to double keeps the division from truncating: 31 items at 15
                        // rows gives 2.07, rounded up to 3 pages.
                        pageTotal = (int) Math.ceil((double) TotalNews / FunnyFragment.this.countRows);

                        JsonArray jsonElements = null;
                        try {
                            jsonElements = dataObject.get("rows").getAsJsonArray();
                            // Missing, non-array or empty rows all send the empty buffer as a
                            // no-more message and leave currentPage unchanged.
                            if (jsonElements.size() == 0) {

                                tempNewsList.clear();
                                Message msg = Message.obtain();
                                msg.what = 201777059;
                                msg.obj = tempNewsList;
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception ignored) {

                            tempNewsList.clear();
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempNewsList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        isFirstError = false;
                        if (jsonElements.size() > 0) {
                            tempNewsList.clear();
                            for (int i = 0; i < jsonElements.size(); i++) {
                                ServerNewsEntity obj = gson.fromJson(jsonElements.get(i).getAsJsonObject(), ServerNewsEntity.class);
                                tempNewsList.add(obj);
                            }

                            // Moves forward only after a page has parsed, so a failed request asks
                            // for the same page again.
                            FunnyFragment.this.currentPage++;
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            msg.obj = tempNewsList;
                            // UI changes go through the handler, which runs on the thread that
                            // created the fragment.
                            handler.sendMessage(msg);
                        }
                        isLoading = false;
                    } catch (Exception e1) {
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
    protected void onFragmentSeeChange(boolean see) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Posting waits until the layout has been attached, so the refresh spinner actually shows.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                isLoading = true;
                getServerData(currentPage, countRows);
            }
        });
    }

    // 20177703: request failed, 20177704: data loaded, 201777059: no more data
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703:
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Only a load-more failure is reported to the adapter, so it can offer a
                    // retry; a failed refresh just stops the spinner.
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    break;
                case 20177704:
                    if (!isGone) {
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        // Prepending: shown [A, B] and new page [C, D] become [C, D, A, B].
                        if (!isLoadDown) {
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);
                        } else {
                            // After starting over from page 1, the page replaces the whole list.
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                        }
                    } else if (currentRefalshType.equals("UPReflash")) {
                        newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                        newsAdapter.notifyDataSetChanged();
                        // Lets the adapter ask for more again when the end is reached.
                        newsAdapter.loadMoreComplete();
                    }
                    break;
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Ends load-more while keeping the adapter's own end view visible.
                    newsAdapter.loadMoreEnd(false);
                    break;

            }
        }
    };

    private void addNoMoreNewsFooterView() {

        newsAdapter.addFooterView(footerNoMoreNewsView);
    }

    @Override
    public void onRefresh() {
        // Load-more is off only while a request is chosen and is turned back on before the
        // response arrives.
        newsAdapter.setEnableLoadMore(false);
        // Uses the flag kept by ConfigSetting rather than checking the network live.
        if (ConfigSetting.isNetWorkUse) {
            // With pageTotal 3, currentPage 1 to 3 prepends that page, and currentPage 4 resets to
            // 1 and replaces the list. While a load is running neither branch runs.
            if (!isLoading && this.currentPage <= this.pageTotal) {
                isLoadDown = false;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(this.currentPage, this.countRows);
            } else if (!isLoading && this.currentPage > this.pageTotal) {
                isLoadDown = true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                this.currentPage = 1;
                getServerData(this.currentPage, this.countRows);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }
        newsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            newsAdapter.loadMoreEnd(false);
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Pull-to-refresh is off only during this branch and is turned back on at the end
                // of it.
                mSwipeRefreshLayout.setEnabled(false);
                if (this.currentPage <= this.pageTotal) {
                    getServerData(this.currentPage, this.countRows);
                } else if (!isNoMoreShow && this.currentPage > this.pageTotal) {
                    isLoading = false;
                    isNoMoreShow = true;
                    addNoMoreNewsFooterView();
                    newsAdapter.loadMoreEnd(true);
                } else {
                    isLoading = false;
                }
                mSwipeRefreshLayout.setEnabled(true);
            }

        }

    }

}
