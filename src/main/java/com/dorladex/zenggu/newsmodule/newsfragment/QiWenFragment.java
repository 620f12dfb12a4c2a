/*
 * Shows a paged list of news items fetched from the server under the tag 奇闻, with pull-to-refresh
 * at the top and load-more at the bottom. Requests go through getServerData, whose callbacks post
 * a success or failure message to the handler, and the handler merges the page into newsEntityList
 * according to currentRefalshType. isLoading keeps requests from overlapping, currentPage only
 * advances after a non-empty page, and pageTotal is recomputed from the server's total on each
 * parsed response. Network changes arrive through the static evevt registered with
 * NetBroadcastReceiver and switch refresh, load-more and the error panels on or off.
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
import com.google.gson.JsonElement;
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

/*
* 类描述:浏览新闻主fragment
* */
public class QiWenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt{
    private View view;
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The list the adapter displays; allNewsEntityList is only scratch space used while merging a
     * refreshed page.
     */
    private List<ServerNewsEntity> newsEntityList;
    private List<ServerNewsEntity> allNewsEntityList;

    private NewsAdapter newsAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout no_net_work_layoutl;
    private NewsConfigEntity newsConfigEntity;

    @BindView(R.id.first_error)
    RelativeLayout first_error;
    @BindView(R.id.reload_news)
    Button reload_news;

    /**
     * True while first_error is hidden; set to false wherever the panel is shown, so the handler
     * knows to hide it after the next success.
     */
    private Boolean isGone=true;
    List<NewsConfigEntity> newsConfig = new ArrayList<>();

    /**
     * The page number sent next; the success path advances it after a non-empty page.
     */
    private int currentPage=1;//当前页数
    private int countRows=15;//当前页请求分页设置

    private int TotalNews;//总的新闻数
    /**
     * Until the first parsed response, the default of 10 lets refresh and load-more request pages
     * up to 10.
     */
    private int pageTotal=10;//总的页数,初值默认10

    /**
     * Set before a request starts and cleared by the response callbacks, so refresh, load-more,
     * retry and first load never overlap.
     */
    private Boolean isLoading = false;

    /**
     * Makes sure the no-more footer is added only once.
     */
    private Boolean isNoMoreShow = false;

    /**
     * Tells the handler whether a new page goes above the current items (DOWNReflash) or is
     * appended below them (UPReflash).
     */
    private String currentRefalshType="DOWNReflash";

    View footerNoMoreNewsView;

    View footerView;

    public static NetBroadcastReceiver.NetEvevt evevt;

    List<ServerNewsEntity> tempNewsList = new ArrayList<>();

    private Boolean isFirstError = true;//标识符

    private int currentPotion = 0;

    /**
     * Set when a pull-to-refresh restarts from page 1 after every page has been read, so the
     * handler replaces the list instead of prepending.
     */
    private Boolean isLoadDown=false;
    View networkErrorView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run right after inflation, because first_error is used further down in this method.
        ButterKnife.bind(this,view);
        evevt = this;
        NetBroadcastReceiver.addEvent(evevt);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();

        // initView must come first, since initAdapter uses recyclerView and linearLayoutManager.
        initView();
        initAdapter();

        // When starting offline, refresh is disabled and the full-screen first_error panel is
        // shown, but only if initView found no_net_work_layoutl.
        if(!NetWorkUtil.isNetworkConnected(getActivity())){
            if(null!=no_net_work_layoutl) {

                mSwipeRefreshLayout.setEnabled(false);
                isGone=false;
                first_error.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @OnClick({R.id.reload_news})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.reload_news:
                //点击重新加载
                if(NetWorkUtil.isNetworkConnected(getActivity())){

                    // Retrying requests the unchanged currentPage, which is the page that failed,
                    // and the result is merged according to whatever currentRefalshType was last
                    // set.
                    if(isLoading==false){
                        isLoading=true;
                        getServerData(currentPage,countRows);
                    }

                }
                else{
                    Toast.makeText(getActivity(),"请检查网络！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /*
    * 网络状态变化的回调 重新加载
    * */
    @Override
    public void onNetUse() {
        //加载动画 和丢失网络展位图去掉
        mSwipeRefreshLayout.setEnabled(true);
        // Turns back on what netWorkError turned off; first_error itself stays visible until the
        // handler's next success hides it.
        newsAdapter.setEnableLoadMore(true);

        if(null!=no_net_work_layoutl)
            no_net_work_layoutl.setVisibility(View.GONE);
    }


    /*
    * 当网络中断时的回调，显示断网图
    * */
    @Override
    public void netWorkError() {
        mSwipeRefreshLayout.setEnabled(false);
        newsAdapter.setEnableLoadMore(false);

        // If items are already shown, only the bottom no-network layout appears; with an empty
        // list, or without that layout, the full first_error panel is shown instead.
        if(null!=no_net_work_layoutl && newsEntityList.size()>0 ){
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        }
        else{
            isGone=false;
            first_error.setVisibility(View.VISIBLE);
        }
    }

    public void initView(){
        recyclerView= (RecyclerView) view.findViewById(R.id.news_recyclerView);

        //断网时显示的底部图
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());
    }

    private void initAdapter() {

        /*绑定适配器*/
        newsAdapter = new NewsAdapter(getActivity(),R.layout.news_item_content,newsEntityList);
        /*加载更多监听*/
        newsAdapter.setOnLoadMoreListener(this,recyclerView);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(newsAdapter);

        // Inflated once without attaching; it is added as a footer only after the last page has
        // been passed.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.no_more_news_layout_footer, recyclerView, false);

        /*条目点击监听*/
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsentity",(Serializable)newsEntityList.get((position)) );
                    intent.putExtras(bundle);
                    // Items whose tag contains APPDL or VIDEO open nothing; AD items and all other
                    // items both open NewsADActivity, with the entity stored under "newsentity".
                    // Any exception, such as a null tag, is caught, so the click then does
                    // nothing.
                    if(newsEntityList.get(position).getTag().contains("APPDL") ||newsEntityList.get(position).getTag().contains("VIDEO") ){
                        //下载和视频条目不跳转
                    }
                    else if(newsEntityList.get(position).getTag().contains("AD")){
                        //到广告页
                        intent.setClass(getActivity(),NewsADActivity.class);
                        startActivity(intent);
                    }
                    else {
                        //到正常浏览页
                        intent.setClass(getActivity(),NewsADActivity.class);
                        startActivity(intent);
                    }
                }
                catch(Exception e){

                }
            }
        });
    }

    /**
     * Posts page, rows and the fixed tag as form fields; the result is only handed to the handler,
     * never applied directly.
     */
    public  void getServerData(int currentPage,int countRows){
        FormBody formBody = new FormBody.Builder()
                .add("page",""+currentPage+"")
                .add("rows",""+countRows+"")
                .add("tag","奇闻")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {

                if(null!=result){
                    try{
                        JsonParser jsonParser = new JsonParser();
                        JsonElement rootJsonElement = jsonParser.parse(result);
                        JsonObject rootJsonObj = rootJsonElement.getAsJsonObject();


                        JsonObject JsonData=rootJsonObj.get("data").getAsJsonObject();
                        TotalNews = JsonData.get("total").getAsInt();
                        // Uses the countRows field, not the parameter; for example, total 40 with
                        // 15 rows gives ceil(2.67) = 3 pages, and a total of 0 gives 0, which
                        // sends the next refresh into the restart-from-page-1 branch.
                        pageTotal = (int) Math.ceil((double) TotalNews / QiWenFragment.this.countRows);

                        JsonArray JsonRows = JsonData.get("rows").getAsJsonArray();
                        Gson gson = new Gson();
                        //可以开始下滑刷新了
                        isFirstError=false;
                        // An empty rows array leaves currentPage unchanged and still posts an
                        // empty list, so the spinner stops.
                        List<ServerNewsEntity> pageNewsList = new ArrayList<>();
                        if(JsonRows.size()>0){

                            for (int i = 0; i < JsonRows.size(); i++) {

                                ServerNewsEntity currentEntity=gson.fromJson(JsonRows.get(i).getAsJsonObject(), ServerNewsEntity.class);

                                pageNewsList.add(currentEntity);

                            }

                            //前提是正常访问服务器
                            QiWenFragment.this.currentPage++;
                        }
                        //通知界面刷新
                        Message msg =Message.obtain();
                        msg.what=20177704;
                        msg.obj = pageNewsList;
                        // The callback runs off the main thread, so list and view changes are left
                        // to the handler.
                        handler.sendMessage(msg);

                        isLoading = false;


                    }
                    catch(Exception  e){
                        // Any parse problem, such as a missing data object or rows array, is
                        // reported as a failure.
                        isLoading =false;

                        Message msg =Message.obtain();
                        msg.what=20177703;
                        handler.sendMessage(msg);

                    }
                }
            }

            @Override
            public void faile() {
                // 这是在回到主线程刷新 但是网络层在子线程
                isLoading = false;
                Message msg =Message.obtain();
                msg.what=20177703;
                handler.sendMessage(msg);

            }
        });


    }


    @Override
    protected void onFragmentSeeChange(boolean isVisibleToUser) {
    }

    /**
     * isLoading is set before the 1300 ms delay, so a refresh or load-more in that window cannot
     * start a second request. The timer's thread is cancelled after its one run.
     */
    @Override
    protected void onFragmentFirstLoad() {

        //页面加载
        //请求数据
        if(NetWorkUtil.isNetworkConnected(getActivity())){

            //延迟刷新数据
            isLoading = true;
            final Timer timer = new Timer();
            //设置定时器执行的任务and延迟多少ms执行
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getServerData(currentPage,countRows);
                    timer.cancel();
                }
            }, 1300);
        }

    }

    private void addNoMoreNewsFooterView(){
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }

    /*下滑刷新*/
    @Override
    public void onRefresh() {

        // Load-more is paused while the refresh decides what to do, and is switched back on at the
        // end of this method in every case.
        newsAdapter.setEnableLoadMore(false);
        //下拉刷新执行
        //判断网络状态
        if(ConfigSetting.isNetWorkUse){


            // Refresh asks for currentPage, not page 1. For example, after pages 1 and 2 have
            // loaded, currentPage is 3, and the handler puts page 3 above the existing items.
            if(isLoading==false && currentPage<=pageTotal ){
                currentRefalshType="DOWNReflash";
                isLoading=true;
                getServerData(currentPage,countRows);
            }
            else if(isLoading==false && currentPage>pageTotal){
                //已经是在底部，下拉了。
                isLoadDown = true;
                currentRefalshType="DOWNReflash";
                isLoading=true;
                currentPage=1;

                getServerData(currentPage,countRows);
            }

        }
        else{
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(),"网络不可用!请打开网络再尝试",Toast.LENGTH_SHORT).show();
        }

        newsAdapter.setEnableLoadMore(true);
    }


    @Override
    public void onLoadMoreRequested() {

        if(NetWorkUtil.isNetworkConnected(getActivity()) ){
            newsAdapter.loadMoreEnd(false);
            if(isLoading==false){

                isLoading = true;
                currentRefalshType="UPReflash";

                // Refresh is turned off only for the rest of this method and turned back on before
                // the async response arrives.
                mSwipeRefreshLayout.setEnabled(false);

                if(currentPage<=pageTotal){
                    //加载更多执行
                    getServerData(currentPage,countRows);
                }
                else if(isNoMoreShow == false  && currentPage>pageTotal ){

                    isLoading = false;
                    isNoMoreShow = true;

                    addNoMoreNewsFooterView();
                    newsAdapter.loadMoreEnd(true);

                }
                else{
                    isLoading = false;
                }
                mSwipeRefreshLayout.setEnabled(true);
            }
        }

    }
    /*Handler 通过发送与处理Message与MessageQueue交互*/
    private Handler handler=new Handler(){
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what){

                case 20177704://默认现在可以下滑加载新的新闻了

                    if(!isGone) {
                        isGone=true;
                        first_error.setVisibility(View.GONE);
                    }

                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);

                    if(currentRefalshType.equals("DOWNReflash")){
                         // The new page goes in front of the current items: [a,b] with page [c,d]
                         // becomes [c,d,a,b]. On the first load the list is empty, so the result
                         // is just the page.
                         if(!isLoadDown){
                             allNewsEntityList.clear();

                             allNewsEntityList.addAll(newsEntityList);

                             newsEntityList.clear();

                             newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);

                             newsEntityList.addAll(allNewsEntityList);

                             newsAdapter.refalshData(newsEntityList);
                         }
                        else{
                           Log.e("到底后加载", "第一页开始"+currentPage);
                             newsEntityList.clear();

                             newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);

                             newsAdapter.refalshData(newsEntityList);
                             isLoadDown = false;
                         }
                    }

                    else  if(currentRefalshType.equals("UPReflash")){

                        //加载更多
                        newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);
                        newsAdapter.notifyDataSetChanged();
                        newsAdapter.loadMoreComplete();

                    }

                    break;
                case 20177703://加载失败
                    // Stops the refresh spinner, marks load-more as failed only if the last
                    // request was a load-more, and shows the toast only while the fragment is
                    // attached to an activity.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if(currentRefalshType.equals("UPReflash"))
                        newsAdapter.loadMoreFail();
                    if(getActivity()!=null)
                        Toast.makeText(getActivity(),"加载失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
