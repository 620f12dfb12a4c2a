/*
 * Shows a paged list of news items fetched from a server, with pull-to-refresh that puts the next
 * page in front of the current items and load-more at the end of the list that appends it.
 * getServerData posts a form request, and its callback turns the JSON reply into entities and
 * sends a Message to handler, which updates the shared newsEntityList on its looper thread.
 * currentRefalshType and isLoadDown decide how handler merges each page into the list. isLoading
 * stops requests from overlapping, and network events from NetBroadcastReceiver switch the refresh
 * controls and the error views on or off.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

public class YuLeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt{
    /**
     * ButterKnife fills these two fields during bind in onCreateView.
     */
    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;

    /**
     * This is true while first_error is hidden, so handler hides the layout only when it was
     * shown.
     */
    private Boolean isGone=true;
    List<NewsConfigEntity> newsConfig=new ArrayList<>();
    private int currentPage=1;
    private int TotalNews;
    /**
     * This page size is sent as "rows" and is also the divisor used to compute pageTotal.
     */
    private int countRows=15;
    View footerNoMoreNewsView;
    /**
     * This starts at 10 and is recomputed from "total" after each parsed reply.
     */
    private int pageTotal=10;
    private Boolean isLoading=false;
    /**
     * This is set once the "no more news" footer has been added, so the footer is added at most
     * once.
     */
    private Boolean isNoMoreShow=false;
    /**
     * It holds either "DOWNReflash" (refresh, put the page in front) or "UPReflash" (load more,
     * append the page), and handler reads it to merge the next page.
     */
    private String currentRefalshType="DOWNReflash";
    /**
     * One list is reused for every page: it is cleared before parsing and sent as msg.obj, and
     * handler copies its items out with addAll.
     */
    List<ServerNewsEntity> tempNewsList=new ArrayList<>();
    private View view;
    private Boolean isFirstError=true;
    private int currentPotion=0;
    /**
     * This is set when a refresh has run past the last page and starts again at page 1. It makes
     * handler replace the list instead of putting the page in front.
     */
    private Boolean isLoadDown=false;
    private LinearLayout no_net_work_layoutl;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The static field receives this fragment, which is then registered with NetBroadcastReceiver
     * so it gets network callbacks.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    private LinearLayoutManager linearLayoutManager;
    private NewsConfigEntity newsConfigEntity;
    private List<ServerNewsEntity> newsEntityList;
    /**
     * This is a scratch copy of the shown items, used only while putting a new page in front of
     * them.
     */
    private List<ServerNewsEntity> allNewsEntityList;
    private NewsAdapter newsAdapter;
    RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must happen before first_error is used below.
        ButterKnife.bind(this, view);
        evevt=this;
        NetBroadcastReceiver.addEvent(evevt);
        //初始化swipeRefreshLayout
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        //设置swipeRefreshLayout监听接口
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        newsEntityList=new ArrayList<>();

        allNewsEntityList=new ArrayList<>();
        // initView must run first because initAdapter needs recyclerView and linearLayoutManager.
        initView();
        initAdapter();
        // With no network at creation, pull-to-refresh is disabled and the full error layout is
        // shown, but only if initView found the no-network layout.
        if(!NetWorkUtil.isNetworkConnected(getActivity())){
            if(no_net_work_layoutl!=null){
                mSwipeRefreshLayout.setEnabled(false);
                isGone=false;
                first_error.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
    @OnClick({R.id.reload_news})
    public void onClick(View view) {
        // The reload button fetches currentPage only when online and no request is running.
        // currentRefalshType keeps its previous value, so the reply is merged the same way as the
        // last request.
        switch (view.getId()){
            case R.id.reload_news:
                if(NetWorkUtil.isNetworkConnected(getActivity())){
                    if(!isLoading){
                        isLoading = true;
                        getServerData(currentPage,countRows);
                    }
                }else
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onNetUse() {
        // Pull-to-refresh and load-more are turned back on, and the no-network banner is hidden.
        mSwipeRefreshLayout.setEnabled(true);
        newsAdapter.setEnableLoadMore(true);
        if(no_net_work_layoutl!=null)
            no_net_work_layoutl.setVisibility(View.GONE);

    }

    @Override
    public void netWorkError() {

        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);
        // If items are already shown, only the banner appears. Otherwise the full error layout
        // covers the empty list.
        if(no_net_work_layoutl!=null&&newsEntityList.size()>0) {
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        }else{
            isGone=false;
            first_error.setVisibility(View.VISIBLE);
        }

    }

    public void initView() {
        recyclerView=view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl=view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager=new LinearLayoutManager(view.getContext());
    }
    private void initAdapter(){
        // The adapter holds newsEntityList, which handler changes in place before each refresh
        // call.
        newsAdapter = new NewsAdapter(getActivity(),R.layout.news_item_content,newsEntityList);
        newsAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // The footer is inflated once with attachToRoot false and added only when the last page
        // has been passed.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("newsentity",newsEntityList.get(position));
                    intent.putExtras(bundle);
                    // Items whose tag contains APPDL or VIDEO do nothing. Any other item opens
                    // NewsADActivity with the entity stored under "newsentity". An exception, such
                    // as a null tag, is caught and the tap is ignored.
                    if(newsEntityList.get(position).getTag().contains("APPDL")||newsEntityList.get(position).getTag().contains("VIDEO")){

                    }else if(newsEntityList.get(position).getTag().contains("AD")){
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }else{
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception ex){

                }
            }
        });
    }

    /**
     * Posts page, rows and a fixed tag as form fields.
     */
    public void getServerData(int page,int rows) {  //传递2个参数,1个是当前页数,1个是每页的新闻条数
        FormBody formBody = new FormBody.Builder()
                .add("page", "" + page)
                .add("rows", "" + rows)
                .add("tag", "娱乐")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            @Override
            public void success(String newsJson) {
                if (newsJson != null) {
                    try{
                        // The reply must look like {"data":{"total":N,"rows":[...]}}. The data
                        // object is turned back into a string and parsed a second time.
                        String contentJson = new JsonParser().parse(newsJson).getAsJsonObject().get("data").getAsJsonObject().toString();
                        JsonObject result = new JsonParser().parse(contentJson).getAsJsonObject();
                        TotalNews=result.get("total").getAsInt();
                        // For example, total 37 with 15 rows per page gives ceil(2.47) = 3 pages.
                        pageTotal=(int) Math.ceil(((double)TotalNews)/(countRows));
                        JsonArray rowsJsonArray= result.get("rows").getAsJsonArray();
                        Gson gson = new Gson();
                        isFirstError=false;
                        // currentPage advances only when a page has items. An empty page still
                        // sends an empty list so that handler stops the spinner.
                        if(rowsJsonArray.size()>0){
                            tempNewsList.clear();
                            for (int i = 0; i < rowsJsonArray.size(); i++)   //遍历jsonArray
                            {
                                JsonObject jsonObject = rowsJsonArray.get(i).getAsJsonObject(); //jsonArray中每个对象都是JsonObject
                                ServerNewsEntity serverNewsEntity = gson.fromJson(jsonObject, ServerNewsEntity.class);
                                tempNewsList.add(serverNewsEntity);
                            }
                            currentPage++;
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            msg.obj = tempNewsList;
                            handler.sendMessage(msg);
                        }else{
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            msg.obj = new ArrayList<ServerNewsEntity>();
                            handler.sendMessage(msg);
                        }
                        isLoading = false;
                    }catch(Exception e){
                        isLoading = false;
                        //如果加载失败说明网络不可用,服务器错误无数据加载
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void faile() {
                //如果加载失败说明网络不可用,服务器错误无数据加载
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
        // The first fetch runs once, 1300 ms later, on the Timer thread, and the timer is
        // cancelled after that single run. The result reaches the UI through handler.
        if(NetWorkUtil.isNetworkConnected(getActivity())){
            isLoading = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getServerData(currentPage,countRows);
                    timer.cancel();
                }
            }, 1300);
        }

    }

    /**
     * Handler() with no arguments delivers messages on the looper of the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //加载失败
                case 20177703:
                    // On failure the spinner stops. During load-more, loadMoreFail lets the
                    // adapter show its failed state.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if(currentRefalshType.equals("UPReflash"))
                        newsAdapter.loadMoreFail();
                    if(getActivity()!=null)
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                //加载新闻数据成功并且数据返回也完成，更新UI即可！
                case 20177704:
                    if(!isGone){
                        isGone=true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // For a normal refresh the new page goes in front: existing [A,B] and new
                    // [C,D] become [C,D,A,B].
                    if(currentRefalshType.equals("DOWNReflash")){
                        if(!isLoadDown){
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List)msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);
                        }else{
                            // After going past the last page, the list is replaced by page 1 and
                            // the flag is cleared.
                            Log.e("到底后加载","第一页开始"+currentPage);
                            newsEntityList.clear();
                            newsEntityList.addAll((List)msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown=false;
                        }
                    } else if(currentRefalshType.equals("UPReflash")){
                            // For load-more the page is appended and the adapter's loading state
                            // is finished.
                            newsEntityList.addAll((List)msg.obj);
                            newsAdapter.notifyDataSetChanged();
                             newsAdapter.loadMoreComplete();

                    }
                    break;
                default:
                    break;
            }
        }
    };
    private void addNoMoreNewsFooterView(){
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }
    @Override
    public void onRefresh() {
        // Load-more is disabled for the length of this call and turned on again at the end. The
        // network state comes from the ConfigSetting flag, not from a live check.
        newsAdapter.setEnableLoadMore(false);
            if(ConfigSetting.isNetWorkUse){
                if(!isLoading&&currentPage<=pageTotal){
                    currentRefalshType="DOWNReflash";
                    isLoading = true;
                    getServerData(currentPage,countRows);

                }else if (!isLoading&&currentPage>pageTotal){
                    isLoadDown=true;
                    currentRefalshType="DOWNReflash";
                    isLoading = true;
                    currentPage=1;
                    getServerData(currentPage,countRows);
                }
            }else{
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
            }
        newsAdapter.setEnableLoadMore(true);
    }
    //NewsAdapter加载更多数据
    @Override
    public void onLoadMoreRequested() {
        if(NetWorkUtil.isNetworkConnected(getActivity())) {
            // loadMoreEnd(false) runs on every online request, before the paging checks.
            newsAdapter.loadMoreEnd(false);
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Swipe refresh is disabled and turned back on within this call, while the request
                // itself finishes later on the callback.
                mSwipeRefreshLayout.setEnabled(false);
                if (currentPage <= pageTotal) {
                    getServerData(currentPage, countRows);
                } else if (!isNoMoreShow && currentPage > pageTotal) {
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
