/*
 * Shows a paged news list in a RecyclerView: pull-to-refresh puts a page in front of the items
 * already shown, and load-more adds one at the end. Pages come from an HTTPS form request, or from
 * a local database cache when there is no network. Each network page with rows is saved to the
 * cache under its page number. Parse results go to the Handler as APP_DATA_SET or
 * APP_REFLASH_ERROR messages, and that Handler changes the list and the adapter. The fields
 * currentPage, pageTotal, isLoading and currentRefalshType are shared by every entry point and
 * pick the Handler branch. Network events from NetBroadcastReceiver turn refresh, load-more and a
 * no-network layout on and off.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.NewsADActivity;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.NewsConfigEntity;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.adapter.NewsAdapter;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

public class News1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        NetBroadcastReceiver.NetEvevt{

    private View view;
    private NewsAdapter newsAdapter;
    RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout ;
    /**
     * Cached pages, filled from the database only on an offline first load; loadDataBaseCache
     * reads entry page-1 for a 1-based page number.
     */
    List<NewsConfigEntity> newsConfig = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private List<ServerNewsEntity> newsEntityList;
    /**
     * Next page to ask for, 1-based; it moves forward only after a page with rows has been parsed,
     * from the network or from the cache.
     */
    private int currentPage = 1;
    private int countRows = 15;
    /**
     * Stays 10 until the first network reply sets it to ceil(total / countRows); for example, a
     * total of 47 with 15 rows gives ceil(3.13) = 4 pages.
     */
    private int pageTotal = 10;
    /**
     * Blocks overlapping requests: it is set before a fetch and cleared in the reply or failure
     * callbacks.
     */
    private Boolean isLoading = false;
    /**
     * Makes sure the no-more-news footer is added only once.
     */
    private Boolean isNoMoreShow  = false;

    /**
     * Either "DOWNReflash" (refresh, put page in front) or "UPReflash" (load-more, add page at
     * end); the Handler reads it to choose how to merge a page.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * Buffer shared by every parse and sent as the message object; the Handler copies its items
     * with addAll, and each parse clears it again.
     */
    List<ServerNewsEntity> tempNewsList = new ArrayList<ServerNewsEntity>();
    private int TotalNews;
    private Boolean isFirstError = true;
    private NewsConfigEntity newsConfigEntity;
    private int currentPotion = 0;
    private LinearLayout no_net_work_layoutl;
    /**
     * Set when a parsed row's tag contains the announcement marker; such a row is kept out of the
     * list and shown as a header.
     */
    private ServerNewsEntity top_NewsEntity; //置顶新闻
    private Boolean isAddTopNewsView  = false;
    View top_News_View;
    View footerNoMoreNewsView;
    /**
     * True when a refresh has gone past pageTotal and started again at page 1, so the Handler
     * replaces the list instead of putting the page in front.
     */
    private Boolean isLoadDown = false;
    /**
     * Scratch copy of the current items, used to put a new page in front of them.
     */
    private List<ServerNewsEntity > allNewsEntityList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initAdapter, because the adapter setup needs recyclerView and
        // linearLayoutManager.
        view = inflater.inflate(R.layout.fragment_news, container, false);
        //订阅网络变化事件
        evevt = this;
        // The receiver is given this fragment through the static evevt field, so network changes
        // call onNetUse and netWorkError.
        NetBroadcastReceiver.addEvent(evevt);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // The adapter is built on this same list object, and the Handler later changes it in place
        // before telling the adapter.
        newsEntityList = new ArrayList<>();
        allNewsEntityList= new ArrayList<>();
        initView();
        initAdapter();

        //检测是否有网络

        if (!NetWorkUtil.isNetworkConnected(getActivity()) && no_net_work_layoutl!=null){
            mSwipeRefreshLayout.setEnabled(false);
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onNetUse() {
        //在有网络的时候
        mSwipeRefreshLayout.setEnabled(true);
        newsAdapter.setEnableLoadMore(true);
        if (no_net_work_layoutl != null)
            no_net_work_layoutl.setVisibility(View.GONE);
    }

    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);
        if (no_net_work_layoutl != null)
            no_net_work_layoutl.setVisibility(View.VISIBLE);
    }


    /**
     * Static, so it holds the listener of whichever instance ran onCreateView last.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    public void initView(){
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);

        linearLayoutManager = new LinearLayoutManager(getActivity());
    }

    private void initAdapter() {
        // The adapter keeps the newsEntityList reference it is given here; the list changes made
        // in the Handler depend on that.
        newsAdapter = new NewsAdapter(getActivity(), R.layout.news_item_content, newsEntityList);
        //上拉加载
        newsAdapter.setOnLoadMoreListener(this,recyclerView);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // 顶置新闻
        top_News_View = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.news_listview_item_one, recyclerView, false);

        // Inflated here, but added as a footer only when load-more finds no more pages.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("newsentity", newsEntityList.get(position));
                intent.putExtras(bundle);
                try {

                    // Items tagged APPDL or VIDEO open nothing here. AD items and all other items
                    // open NewsADActivity with the entity under "newsentity". Any exception, such
                    // as a null tag, is only logged.
                    if (newsEntityList.get(position).getTag().contains("APPDL") || newsEntityList.get(position).getTag().contains("VIDEO")){
                        //下载类和视频类新闻在这里不打开
                    }else if (newsEntityList.get(position).getTag().contains("AD")){
                        intent.setClass(getActivity(),NewsADActivity.class);
                        startActivity(intent);
                    }else {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception ex){
                    Log.e("异常", ex.toString());
                }
            }
        });

    }

    /*
     * 设置顶置新闻内容
     * */
    public  void setTop_NewsEntity(){

        // The Handler calls this after each page while isOpenHongBao is set, but the header is
        // built and added only once, and only after a pinned entity has been parsed.
        if (!isAddTopNewsView && top_NewsEntity != null){
                ImageView image = (ImageView) top_News_View.findViewById(R.id.news_images);
                TextView title = (TextView) top_News_View.findViewById(R.id.news_title_one);
                TextView author = (TextView) top_News_View.findViewById(R.id.news_type_one);
                TextView liulanCount = (TextView) top_News_View.findViewById(R.id.news_see_count_one);
                ImageLoadUtils.loadNetImages(getActivity(), top_NewsEntity.getImage1(),image);
                title.setText(top_NewsEntity.getTitle());
                try {
                    // If getting the color fails, the error is ignored and the title keeps its
                    // default color.
                    title.setTextColor(getActivity().getResources().getColor(R.color.holo_red_light));
                }catch (Exception ex){

                }
                author.setText(top_NewsEntity.getAuthor());
                // Java evaluates this from left to right, so if getLiulannum returns a number,
                // 10000 is added before the suffix; for example, 235 becomes "10235次浏览".
                liulanCount.setText(top_NewsEntity.getLiulannum()+10000+"次浏览");
                top_News_View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (top_NewsEntity != null){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsentity", top_NewsEntity);
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), NewsADActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Index 0 puts the pinned item above every other header and list item.
                newsAdapter.addHeaderView(top_News_View,0);

            isAddTopNewsView = true;

        }


    }
    /*
     * 网络获取OK
     * */
    public void getServerData(int page, int rows){
        // The form sends the page number, the page size and a fixed tag value of 1.
        FormBody body = new FormBody.Builder()
                .add("page", "" + page   )
                .add("rows", "" + rows)
                .add("tag", "" +1)
                .build();

        // Callers always pass currentPage as page, so the cache key built from currentPage in the
        // reply matches the page that was requested.
        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, body, new RequestCallBack() {
            @Override
            public void success(String response) {
                if(response != null) {
                    try {
                        //一次解析step1基本数据
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();

                        // A missing "data", "total" or "rows" field throws, and the catch below
                        // reports it as an error.
                        JsonObject temp = jsonObject.get("data").getAsJsonObject();
                        TotalNews = temp.get("total").getAsInt();
                        pageTotal =(int) Math.ceil((double)TotalNews/(double)countRows);

                        JsonArray listReesult = temp.get("rows").getAsJsonArray();

                        //二次解析，得到类型
                        Gson gson = new Gson();
                        isFirstError = false;
                        if (listReesult.size() > 0){
                            //把新闻更新配置表更新数据
                            newsConfigEntity = new NewsConfigEntity(Long.valueOf(currentPage),""+currentPage,temp.get("rows").getAsJsonArray().toString());
                            MyApplication.getDaoInstant().getNewsConfigEntityDao().insertOrReplace(newsConfigEntity);
                            tempNewsList.clear();
                            for (int i = 0; i<listReesult.size(); i++) {

                                ServerNewsEntity newsEntity = gson.fromJson(listReesult.get(i).getAsJsonObject(), ServerNewsEntity.class);
                                //置顶公告
                                if (newsEntity.getTag().contains("吉吉官方公告")){
                                    top_NewsEntity = newsEntity;
                                }else if(newsEntity.getTag().contains("AD")||newsEntity.getTag().contains("APPDL")){  //开启了新闻tab才加载广告和下载类新闻
                                    if (ConfigSetting.isOpenNewsTab){
                                        tempNewsList.add(newsEntity);
                                    }

                                }
                                else{
                                    tempNewsList.add(newsEntity);
                                }

                            }
                            // Advanced only when the page had rows. An empty page leaves
                            // currentPage unchanged and is reported as an error.
                            currentPage++;

                            //刷新数据
                            Message message = Message.obtain();
                            message.what = APP_DATA_SET;
                            message.obj = tempNewsList;
                            handler.sendMessage(message);
                        }else{
                            Message message = Message.obtain();
                            message.what = APP_REFLASH_ERROR;
                            handler.sendMessage(message);
                        }

                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = APP_REFLASH_ERROR;
                        handler.sendMessage(message);
                    }
                }
            }

            // A network failure clears isLoading and posts an error; the Handler stops the spinner
            // and marks load-more as failed only in UP mode.
            @Override
            public void faile() {
                 //刷新失败

                isLoading = false;
                Message message = Message.obtain();
                message.what = APP_REFLASH_ERROR;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onFragmentSeeChange(boolean see) {
        // Stops every video player when the fragment stops being visible.
        if (!see){
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Distinct message codes; the Handler switch uses them only to tell the two messages apart.
     */
    private static final int APP_DATA_SET = 20177704;
    private static final int APP_REFLASH_ERROR = 20177703;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The refresh spinner always stops; the adapter's load-more failure state is set
                // only when a load-more started the request.
                case APP_REFLASH_ERROR:
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")){
                        newsAdapter.loadMoreFail();
                    }
                    break;
                case APP_DATA_SET:
                    //添加顶置新闻
                    if (ConfigSetting.isOpenHongBao) {
                        setTop_NewsEntity();
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")){

                        // Normal refresh puts the new page in front: existing [A, B] and new [C,
                        // D] become [C, D, A, B].
                        if(!isLoadDown){  //每到底部第一页是DOWN

                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsEntityList.addAll(allNewsEntityList);
                            newsAdapter.refalshData(newsEntityList);

                        }else{

                            // After starting again at page 1, the whole list is replaced with that
                            // page and the flag is cleared.
                            Log.e("到底后加载","第一页开始"+ currentPage);
                            newsEntityList.clear();
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                            newsAdapter.refalshData(newsEntityList);
                            isLoadDown = false;
                        }

                    }else if(currentRefalshType.equals("UPReflash")){
                        int insertStart = newsEntityList.size();
                        List<ServerNewsEntity> pageList = (List<ServerNewsEntity>) msg.obj;
                        newsEntityList.addAll(pageList);
                        // Inserted positions are shifted by the header count; for example, with 30
                        // items and one header, the new rows start at adapter position 31.
                        newsAdapter.notifyItemRangeInserted(insertStart + newsAdapter.getHeaderLayoutCount(), pageList.size());
                        newsAdapter.loadMoreComplete();
                    }
                    break;
                default:break;
            }
        }
    };

    /**
     * A page is read only if it is within both pageTotal and the number of cached entries. Cached
     * rows skip the tag filtering done for network rows. An empty cached array posts nothing, and
     * parse errors are ignored. An out-of-range page only completes the load-more.
     */
    public void loadDataBaseCache(int page){

        isLoading = false;
        if (page <= pageTotal && page <= newsConfig.size()){
            try{

                JsonArray listReesult =new JsonParser().parse(newsConfig.get(page-1).getCurrentContent().toString()).getAsJsonArray();

                if (listReesult.size() > 0){
                    //二次解析，得到类型
                    Gson gson = new Gson();
                    tempNewsList.clear();
                    for (int i = 0; i<listReesult.size(); i++) {
                        ServerNewsEntity newsEntity = gson.fromJson(listReesult.get(i).getAsJsonObject(), ServerNewsEntity.class);
                        tempNewsList.add(newsEntity);
                    }
                    currentPage++;
                    //刷新数据
                    Message message = Message.obtain();
                    message.what = APP_DATA_SET;
                    message.obj = tempNewsList;
                    handler.sendMessage(message);
                }
            }catch (Exception ex){

            }
        }else{
            newsAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onFragmentFirstLoad() {
        // The first fetch waits 1300 ms on a one-shot Timer thread, and the timer cancels itself
        // after starting the request.
        if (NetWorkUtil.isNetworkConnected(getActivity())){
            isLoading = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getServerData(currentPage,countRows);
                    timer.cancel();
                }
            },1300L);
        }else{   //否则查询数据库进行数据加载


            // With no connection at first load, the cached pages are read once here; later offline
            // load-more calls reuse this list.
            newsConfig = PublicFunction.getIstance().queryNewsConfigEntity();


            loadDataBaseCache(currentPage);

        }
    }

    private void addNoMoreNewsFooterView(){

        newsAdapter.addFooterView(footerNoMoreNewsView);

    }

    @Override
    public void onRefresh() {
        // Logs a refresh event to the analytics service before anything else.
        MobclickAgent.onEvent(getActivity(), "kshuaxin");

        // Load-more is off while the refresh request is chosen, then turned back on at the end of
        // this method.
        newsAdapter.setEnableLoadMore(false);

        if(ConfigSetting.isNetWorkUse) {

            // A refresh gets the next unseen page rather than page 1 and puts it in front. Once
            // currentPage is past pageTotal (for example, 5 with 4 pages), it starts again at page
            // 1 and replaces the list. If a load is already running, no request is made.
            if (!isLoading && currentPage <= pageTotal) {

                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(currentPage, countRows);
            } else if (!isLoading && currentPage > pageTotal) {

                //是否重新刷新页面,如果本次刷新的页数大于pageTotal,那么久说明是新的一批了

                isLoadDown = true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                //从后台取,每页15条一共计算总页数
                currentPage = 1;
                getServerData(currentPage, countRows);
            }
        }else{
            // Offline, the spinner is stopped at once and a toast is shown; no cache read is done
            // on refresh.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(),"网络不可用!请打开网络再尝试",Toast.LENGTH_SHORT).show();
        }


        newsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if(NetWorkUtil.isNetworkConnected(getActivity())) {

            // Load-more is marked ended (footer still shown) before deciding; the branches below
            // then start a fetch or mark it finally ended.
            newsAdapter.loadMoreEnd(false);
            if (!isLoading) {

                isLoading = true;
                currentRefalshType = "UPReflash";
                mSwipeRefreshLayout.setEnabled(false);//mSwipeRefreshLayout刷新和上啦加载是冲突的
                if (currentPage <= pageTotal) { //不提醒从服务器取

                    getServerData(currentPage, countRows); //加载
                } else if (!isNoMoreShow && currentPage > pageTotal) {
                    isLoading = false;
                    isNoMoreShow = true;
                    addNoMoreNewsFooterView();
                    newsAdapter.loadMoreEnd(true); //添加没有更多的布局
                } else {
                    isLoading = false;
                    newsAdapter.loadMoreEnd(true);
                }
                mSwipeRefreshLayout.setEnabled(true);//mSwipeRefreshLayout刷新和上啦加载是冲突的
            }
        }else{

            // Offline load-more reads the next page from the cache, using the same isLoading guard
            // and UP merge mode as the online path.
            if (!isLoading){//表示当前没有处于加载状态
                //从数据库中加载
                isLoading = true;
                currentRefalshType = "UPReflash";
                mSwipeRefreshLayout.setEnabled(false);//mSwipeRefreshLayout刷新和上啦加载是冲突的
                if (currentPage <= pageTotal) {

                    //加载数据库中的
                    loadDataBaseCache(currentPage);

                } else {
                    isLoading = false;
                    newsAdapter.loadMoreEnd(false);
                }
                mSwipeRefreshLayout.setEnabled(true);//mSwipeRefreshLayout刷新和上啦加载是冲突的

            }
        }

    }
}
