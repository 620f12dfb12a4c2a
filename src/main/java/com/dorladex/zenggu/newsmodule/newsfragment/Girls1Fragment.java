/*
 * Shows a paged list of news items fetched by form POST, with pull-down refresh, scroll-to-bottom
 * load more, and an error view with a reload button. Every request goes through getServerData,
 * whose callback posts either a result list or a failure to the handler. The handler merges
 * results into newsEntityList according to currentRefalshType and stops the spinners. currentPage,
 * pageTotal and isLoading are shared by onRefresh, onLoadMoreRequested, the reload button and the
 * delayed first load, and isLoading keeps them to one request at a time. Network changes arrive
 * through onNetUse and netWorkError, which enable or disable both gestures.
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
import com.dorladex.zenggu.newsmodule.adapter.GirlsNewsAdapter;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

/**
 * 美女界面
 */
public class Girls1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener , NetBroadcastReceiver.NetEvevt {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.girls_recycler_view)
    RecyclerView girls_recycler_view;
    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;

    private NewsConfigEntity newsConfigEntity;
    List<NewsConfigEntity> newsConfig = new ArrayList<>();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, counting from 1. getServerData advances it only when a page comes back
     * with rows, and onRefresh resets it to 1 once it passes pageTotal.
     */
    private int currentPage = 1;
    private int countRows = 15;
    /**
     * pageTotal starts at 10 so paging is allowed before any response, and each successful parse
     * recomputes it from the server total held in TotalNews.
     */
    private int TotalNews,pageTotal = 10;



    GirlsNewsAdapter girlsNewsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout no_net_work_layoutl;
    private View view;
    /**
     * Set before every request. onRefresh, onLoadMoreRequested and the reload button check it so
     * they don't start a second request while one is pending.
     */
    private Boolean isLoading = false;
    /**
     * Set once the end-of-list footer has been shown. Nothing in this class resets it, so later
     * load-more calls past the last page only clear isLoading.
     */
    private Boolean isNoMoreShow = false;
    /**
     * False while first_error is visible; the success branch of the handler uses it to hide that
     * view only once.
     */
    private Boolean isGone = true;


    /**
     * Holds either "DOWNReflash" (pull-down, reload, first load) or "UPReflash" (load more). The
     * handler reads it to choose how a result is merged.
     */
    private String currentRefalshType = "DOWNReflash";


    List<ServerNewsEntity> tempNewsList = new ArrayList<ServerNewsEntity>();
    /**
     * newsEntityList is the list handed to the adapter and is only changed in place.
     * allNewsEntityList is scratch space used while prepending.
     */
    private List<ServerNewsEntity> newsEntityList,allNewsEntityList;

    /**
     * While true, the next pull-down result replaces the list instead of being prepended. It is
     * set when paging wraps back to page 1 and cleared once that page is shown.
     */
    private  Boolean isLoadDown = false;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment. The network and Timer callbacks post their results here instead of
     * touching views themselves.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 20177704: {
                    if (!isGone){
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);

                    // Prepend example: with the current list [A, B] and result [C, D], A and B are
                    // copied aside, the list is rebuilt as [C, D], and [A, B] is appended, giving
                    // [C, D, A, B].
                    if (currentRefalshType.equals("DOWNReflash")){
                        if (!isLoadDown){
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            girlsNewsAdapter.refalshData(newsEntityList);
                        }else {
                            Log.e("到底后加载", "第一页开始" + currentPage);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            girlsNewsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }
                    }else if (currentRefalshType.equals("UPReflash")){
                        newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                        girlsNewsAdapter.notifyDataSetChanged();
                        girlsNewsAdapter.loadMoreComplete();
                    }
                    break;
                }
                // Posted on a failed request or a parse error. It carries no list and leaves the
                // current items untouched.
                case 20177703:
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")){
                        girlsNewsAdapter.loadMoreFail();
                    }
                    // The toast is skipped when the fragment is detached, because the result can
                    // arrive after the user has left.
                    if (getActivity() != null){
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static, so it holds the most recently created instance. That instance is passed to
     * NetBroadcastReceiver.addEvent to receive the onNetUse and netWorkError calls.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_girls, container, false);
        // Must come before the code below, which uses first_error and girls_recycler_view through
        // the bound fields.
        ButterKnife.bind(this,view);
        evevt = this;
        NetBroadcastReceiver.addEvent(evevt);

        mSwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The lists are created before initAdapter, which hands newsEntityList to the adapter.
        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        initView();
        initAdapter();

        // Without a connection at startup, the error view replaces the list and swiping is
        // disabled. isGone is cleared so the first successful result hides the view again. This
        // only runs when the no-network layout was found in the inflated view.
        if (!NetWorkUtil.isNetworkConnected(getActivity())){
            if (no_net_work_layoutl != null){
                mSwipeRefreshLayout.setEnabled(false);
                isGone = false;
                first_error.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @OnClick({R.id.reload_news})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_news:
                // Retries with the current page and the last refresh type, so after a failed load
                // more the retried page is appended.
                if (NetWorkUtil.isNetworkConnected(getActivity())){
                    if (!isLoading){
                        isLoading = true;
                        getServerData(currentPage,countRows);
                    }
                }else {
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onNetUse() {
        mSwipeRefreshLayout.setEnabled(true);
        girlsNewsAdapter.setEnableLoadMore(true);
        if (no_net_work_layoutl != null){
            no_net_work_layoutl.setVisibility(View.GONE);
        }
    }

    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        girlsNewsAdapter.setEnableLoadMore(false);
        // With items already on screen, only the no-network banner appears. With an empty list or
        // no banner view, the full error view covers the list instead.
        if (no_net_work_layoutl != null && newsEntityList.size() > 0){
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        }else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before initAdapter, which sets linearLayoutManager on the recycler view.
     */
    public void initView(){
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());
    }
    private void initAdapter() {
        girlsNewsAdapter = new GirlsNewsAdapter(getActivity(),R.layout.girls_item_content,newsEntityList);
        girlsNewsAdapter.setOnLoadMoreListener(this, girls_recycler_view);
        girls_recycler_view.setLayoutManager(linearLayoutManager);
        girls_recycler_view.setAdapter(girlsNewsAdapter);

        girlsNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsentity", newsEntityList.get(position));
                    intent.putExtras(bundle);
                    // getTag() must be non-null here; any exception in this block is caught and
                    // the click does nothing. Tags containing "APPDL" open nothing. Every other
                    // tag opens NewsADActivity with the entity under "newsentity".
                    if (newsEntityList.get(position).getTag().contains("APPDL")){
                    }else if (newsEntityList.get(position).getTag().contains("AD")){
                        // 调用广告点击
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }else {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    // 服务器请求图片
    public void getServerData(int page,int rows){
        // Request body: the page number, the rows per page and a fixed tag value, all sent as
        // strings.
        FormBody.Builder builder = new FormBody.Builder()
                .add("page",page+"")
                .add("rows",rows+"")
                .add("tag","美女");
        FormBody formBody = builder.build();

        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                if (response != null){
                    try{
                        JsonObject obj = new JsonParser().parse(response).getAsJsonObject();
                        JsonObject dataObj = obj.get("data").getAsJsonObject();
                        // A missing key or wrong JSON type throws here or below, and the catch
                        // turns it into the failure message.
                        TotalNews = dataObj.get("total").getAsInt();

                        // Example: a total of 31 with countRows 15 gives 31/15 = 2.07, rounded up
                        // to 3 pages. A total of 0 gives 0 pages, so the next refresh restarts at
                        // page 1.
                        pageTotal = (int)Math.ceil((double)TotalNews/countRows);
                        JsonArray jsonArray = dataObj.get("rows").getAsJsonArray();
                        Gson gson = new Gson();
                        // Each response gets its own list. An empty rows array leaves currentPage
                        // unchanged and still posts, so the spinner stops.
                        List<ServerNewsEntity> pageNewsList = new ArrayList<ServerNewsEntity>();
                        if (jsonArray.size() > 0){
                            for (int i = 0; i < jsonArray.size();i++){
                                JsonObject temp = jsonArray.get(i).getAsJsonObject();
                                ServerNewsEntity newsEntity = gson.fromJson(temp,ServerNewsEntity.class);
                                pageNewsList.add(newsEntity);
                            }
                            currentPage++;
                        }
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        msg.obj = pageNewsList;
                        handler.sendMessage(msg);
                        isLoading = false;
                    }catch (Exception e){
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
        // isLoading is set before the 1.3 s delay, so a pull or load more during the wait starts
        // no second request. The TimerTask runs getServerData on the Timer's thread and then
        // cancels the timer, so it runs only once.
        if (NetWorkUtil.isNetworkConnected(getActivity())){
            isLoading = true;
            final Timer timer = new Timer();
            TimerTask task = new TimerTask(){
                @Override
                public void run() {
                    getServerData(currentPage,countRows);
                    timer.cancel();
                }
            };
            timer.schedule(task,1300);
        }
    }

    @Override
    public void onRefresh() {
        // Load more is switched off only for the span of this call; the request completes later
        // through the handler.
        girlsNewsAdapter.setEnableLoadMore(false);
        if (ConfigSetting.isNetWorkUse){
            // While a request is pending, neither branch runs, and the spinner stays until that
            // request's message stops it.
            if (!isLoading && currentPage <= pageTotal){
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(currentPage,countRows);
            }else if (!isLoading && currentPage > pageTotal){
                isLoadDown = true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                currentPage = 1;
                getServerData(currentPage,countRows);
            }
        }else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }
        girlsNewsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a connection this call does nothing.
        if (NetWorkUtil.isNetworkConnected(getActivity())){
            girlsNewsAdapter.loadMoreEnd(false);
            if (!isLoading){
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Swipe refresh is disabled and re-enabled within this call. After that, isLoading
                // is what keeps a pull from starting a second request.
                mSwipeRefreshLayout.setEnabled(false);
                if (currentPage <= pageTotal){
                    getServerData(currentPage,countRows);
                }else {
                    // In this branch currentPage already exceeds pageTotal, so isNoMoreShow alone
                    // decides between showing the end footer once and just clearing isLoading.
                    if (!isNoMoreShow && currentPage > pageTotal){
                        isLoading = false;
                        isNoMoreShow = true;
                        girlsNewsAdapter.loadMoreEnd(true);
                    } else {
                        isLoading = false;
                    }
                }
                mSwipeRefreshLayout.setEnabled(true);
            }
        }
    }

}
