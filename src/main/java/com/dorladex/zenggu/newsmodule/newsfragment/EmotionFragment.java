/*
 * Shows a paged news list from a server, with pull-to-refresh, load-more at the list end, an error
 * panel and an offline bar. Four entry points call getServerData with currentPage and countRows:
 * the first visible load, a pull, load-more and the reload button. The callback parses the JSON,
 * updates pageTotal and currentPage, and posts one message to handler, which edits the list and
 * the refresh widgets. The shared isLoading flag keeps these callers from starting a second
 * request while one is pending. currentRefalshType tells the handler whether to put a page in
 * front of the list or append it, and NetBroadcastReceiver callbacks toggle the refresh and
 * offline views.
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

import okhttp3.FormBody;

public class EmotionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt {
    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;
    /**
     * True while first_error is hidden. The offline paths set it false when they show the panel,
     * and the next successful load hides the panel and sets it true again.
     */
    private Boolean isGone = true;
    private LinearLayout no_net_work_layoutl;
    List<NewsConfigEntity> newsConfig = new ArrayList<NewsConfigEntity>();

    private NewsAdapter newsAdapter;
    /**
     * The adapter is built on this same list object, so the handler clears and refills it in place
     * rather than assigning a new list.
     */
    private List<ServerNewsEntity> newsEntityList;
    /**
     * Scratch copy that holds the shown items while newsEntityList is rebuilt with a new page in
     * front.
     */
    private List<ServerNewsEntity> allNewsEntityList;
    /**
     * Next page to request. It starts at 1 and grows by one only after a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per page, and the divisor used to work out pageTotal.
     */
    private int countRows = 15;
    /**
     * A starting guess until the first response replaces it with the real page count.
     */
    private int pageTotal = 10;
    /**
     * Set before each request and cleared on each reported outcome; refresh, load-more and reload
     * all skip while it is true.
     */
    private Boolean isLoading = false;
    /**
     * Set when the no-more footer is added, so the footer is added at most once; this class never
     * resets it.
     */
    private Boolean isNoMoreShow = false;
    /**
     * Either "DOWNReflash" (pull or first load) or "UPReflash" (load-more). The initial value
     * makes the first page count as a refresh.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * A new list is built for each response and handed to the handler. This field keeps the
     * latest one.
     */
    List<ServerNewsEntity> tempNewsList = new ArrayList<ServerNewsEntity>();
    private NewsConfigEntity newsConfigEntity;
    private Boolean isFirstError = true;
    /**
     * Set by onRefresh when it wraps back to page 1. The handler then replaces the list instead of
     * prepending, and clears the flag.
     */
    private Boolean isLoadDown = false;

    private int TotalNews;
    private int currentPotion = 0;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    private View view;
    /**
     * Inflated once in initAdapter and attached as a footer only when the pages run out.
     */
    View footerNoMoreNewsView;
    /**
     * Static, so it holds the most recently created fragment, which is the one registered with
     * NetBroadcastReceiver.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Fills first_error and reload_news, so it must run before either field is used below.
        ButterKnife.bind(this, view);
        evevt = this;
        Log.e("新闻","创建-----");
        // Subscribes this fragment to onNetUse and netWorkError.
        NetBroadcastReceiver.addEvent(evevt);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        // initView must come before initAdapter, which reads the recyclerView and
        // linearLayoutManager set there.
        initView();
        initAdapter();

        // Offline at creation: refresh is turned off and the full error panel shown. The null
        // check passes only when initView found the offline bar.
        if (!NetWorkUtil.isNetworkConnected(getActivity()) && no_net_work_layoutl != null) {
            mSwipeRefreshLayout.setEnabled(false);
            isGone = false;
            first_error.setVisibility(View.VISIBLE);

        }
        return view;
    }

    /**
     * Retries the current page unless a request is pending. currentRefalshType is left unchanged,
     * so the handler places the result by the last refresh type.
     */
    @OnClick(R.id.reload_news)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_news:
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    if (!isLoading) {
                        isLoading = true;
                        getServerData(currentPage, countRows);
                    }
                } else {
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Turns refresh and load-more back on and hides the offline bar; first_error stays until the
     * next successful load hides it.
     */
    @Override
    public void onNetUse() {
        mSwipeRefreshLayout.setEnabled(true);
        newsAdapter.setEnableLoadMore(true);
        if (no_net_work_layoutl != null) {
            no_net_work_layoutl.setVisibility(View.GONE);
        }
    }

    /**
     * With items already listed, only the offline bar is shown. With an empty list, or no bar
     * view, the full first_error panel is shown instead.
     */
    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);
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
        // Registers onLoadMoreRequested as the adapter's load-more callback for this recyclerView.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // Inflated with the list as parent only for its layout params, without attaching it.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.no_more_news_layout_footer, recyclerView, false);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Any exception in this block, for example a null tag, is caught, so the click
                // then does nothing.
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsentity", (Serializable) newsEntityList.get(position));
                    intent.putExtras(bundle);
                    // download and video items open nothing
                    if (newsEntityList.get(position).getTag().contains("APPDL")) {
                    } else {
                        if (newsEntityList.get(position).getTag().contains("VIDEO")) {
                        } else {
                            // Ad and ordinary items both open NewsADActivity with the entity under
                            // the "newsentity" extra.
                            if (newsEntityList.get(position).getTag().contains("AD")) {
                                intent.setClass(getActivity(), NewsADActivity.class);
                                startActivity(intent);
                            } else {
                                intent.setClass(getActivity(), NewsADActivity.class);
                                startActivity(intent);
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The first argument is sent as page and the second as rows, along with a fixed tag of 1.
     * Every caller passes currentPage, then countRows.
     */
    public void getServerData(int tag, int pageIndex) {
        FormBody body = (new FormBody.Builder())
                .add("page", tag + "")
                .add("rows", pageIndex + "")
                .add("tag", 1+"")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, body, new RequestCallBack() {
            @Override
            public void success(String jsonResult) {
                if (jsonResult != null) {
                    try {
                        // Expects an object whose "data" holds "total" and "rows". A missing data
                        // or total throws into the outer catch, which reports a failure.
                        JsonObject jsonObject = new JsonParser().parse(jsonResult).getAsJsonObject().get("data").getAsJsonObject();
                        TotalNews = jsonObject.get("total").getAsInt();
                        // The cast to double avoids integer division. For example, a total of 31
                        // with countRows 15 gives ceil(2.07) = 3 pages.
                        pageTotal = (int) Math.ceil((TotalNews / (double) countRows));
                        JsonArray jsonArray;
                        try {
                            jsonArray = jsonObject.get("rows").getAsJsonArray();
                            // An empty rows array means nothing more to load. It sends the end
                            // message with an empty list and leaves currentPage unchanged.
                            if (jsonArray.size() == 0) {
                                tempNewsList = new ArrayList<ServerNewsEntity>();
                                Message msg = Message.obtain();
                                msg.what = HANDLER_LOAD_MORE_NEWS_END;
                                msg.obj = tempNewsList;
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            // A rows value that is missing or not an array is handled like an
                            // empty page.
                            tempNewsList = new ArrayList<ServerNewsEntity>();
                            Message msg = Message.obtain();
                            msg.what = HANDLER_LOAD_MORE_NEWS_END;
                            msg.obj = tempNewsList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }


                        Gson gson = new Gson();
                        isFirstError = false;
                        if (jsonArray.size() > 0) {
                            List<ServerNewsEntity> pageNewsList = new ArrayList<ServerNewsEntity>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject tempjsonObject = jsonArray.get(i).getAsJsonObject();
                                // Gson maps each row's JSON fields onto ServerNewsEntity by name.
                                ServerNewsEntity tempNewsEntity = gson.fromJson(tempjsonObject, ServerNewsEntity.class);
                                pageNewsList.add(tempNewsEntity);
                            }
                            tempNewsList = pageNewsList;
                            // Advanced only after a non-empty page, so after a failure or an empty
                            // result the next call asks for the same page again.
                            currentPage++;
                            Message msg = Message.obtain();
                            msg.what = HANDLER_REQUEST_NEWS_DATA_SUCCESS;
                            // The page travels in msg.obj, and the handler copies it into
                            // newsEntityList.
                            msg.obj = pageNewsList;
                            handler.sendMessage(msg);
                        }

                        isLoading = false;

                    } catch (Exception e) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = HANDLER_REQUEST_NEWS_DATA_FAILE;
                        handler.sendMessage(msg);

                    }
                }
            }

            @Override
            public void faile() {
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = HANDLER_REQUEST_NEWS_DATA_FAILE;
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        Log.e("第一次","创建-----");
        // 加载服务器的数据
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                isLoading = true;
                getServerData(currentPage, countRows);

            }
        });
    }

    //加载完所有新闻之后的页面
    private void addNoMoreNewsFooterView() {
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }


    /**
     * Message codes for handler. Only their being distinct matters to the switch below.
     */
    private static final int HANDLER_REQUEST_NEWS_DATA_SUCCESS = 20177704;
    private static final int HANDLER_REQUEST_NEWS_DATA_FAILE = 20177703;
    private static final int HANDLER_LOAD_MORE_NEWS_END = 201777059;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment. All list and widget changes after a request happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed pull only stops the spinner, while a failed load-more also marks the
                // adapter's load-more as failed.
                case HANDLER_REQUEST_NEWS_DATA_FAILE:
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    break;
                case HANDLER_REQUEST_NEWS_DATA_SUCCESS:
                    // The first success after an error hides first_error.
                    if (!isGone) {
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        if (!isLoadDown) {
                            // new items go in front of the ones already shown
                            allNewsEntityList.clear();
                            // For example, 15 shown items plus a new page of 15 give 30, with the
                            // new page first.
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);

                        } else {
                            Log.e("到底后加载", "第一页开始" + currentPage);
                            // After a wrap to page 1, the old items are dropped and only the new
                            // page is shown.
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }
                    } else {
                        if (currentRefalshType.equals("UPReflash")) {
                            // Load-more appends the page after the shown items, then ends the
                            // adapter's loading state.
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsAdapter.notifyDataSetChanged();

                            newsAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case HANDLER_LOAD_MORE_NEWS_END:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Tells the adapter there is nothing more to load.
                    newsAdapter.loadMoreEnd(false);
                    break;


            }
        }
    };

    @Override
    public void onRefresh() {
        Log.e("数据加载","执行---");
        // Reads the ConfigSetting flag, whereas the other entry points ask NetWorkUtil directly.
        if (ConfigSetting.isNetWorkUse) {
            // While pages remain, a pull fetches the next unseen page, not page 1. For example,
            // after pages 1 and 2 are loaded, currentPage is 3, so a pull asks for page 3 and the
            // handler puts it in front.
            if (!isLoading && currentPage <= pageTotal) {
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                Log.e("数据加载","执行---");
                getServerData(currentPage, countRows);

            } else {
                // all pages seen: start again from the first page
                if (!isLoading && currentPage > pageTotal) {
                    // Makes the handler replace the list instead of prepending the first page.
                    isLoadDown = true;
                    currentRefalshType = "DOWNReflash";
                    isLoading = true;
                    currentPage = 1;
                    getServerData(currentPage, countRows);
                }
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onLoadMoreRequested() {
        //到底后下拉
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
        } else {
            // Does nothing while offline; otherwise it acts only when no request is pending.
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Refresh is switched off around the request call and back on at the end of this
                // block. Until the callback clears isLoading, that flag still makes a pull skip.
                mSwipeRefreshLayout.setEnabled(false);
                if (currentPage <= pageTotal) {
                    getServerData(currentPage, countRows);
                } else {
                    // Past the last page, the footer is added once and the adapter is told loading
                    // is over. Later calls only clear isLoading.
                    if (!isNoMoreShow && currentPage > pageTotal) {
                        isLoading = false;
                        isNoMoreShow = true;
                        addNoMoreNewsFooterView();
                        newsAdapter.loadMoreEnd(true);
                    } else {
                        isLoading = false;
                    }
                }
                mSwipeRefreshLayout.setEnabled(true);
            }
        }

    }
}
