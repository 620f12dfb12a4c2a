/*
 * Shows a pull-to-refresh, endlessly loading list of short videos fetched page by page from the
 * server. Pull-down (onRefresh), load-more (onLoadMoreRequested), the reload button and the first
 * visible load all call getServerData. getServerData posts page, rows and a fixed tag, parses the
 * JSON reply, advances currentPage and sends a Message to handler. handler then updates
 * newsEntityList and the adapter according to currentRefalshType. isLoading is set before each
 * request and cleared by the reply callbacks so requests do not overlap. Network-change callbacks
 * enable or disable both gestures and switch the error layouts, and hiding the fragment releases
 * all video players.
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

import cn.jzvd.JZVideoPlayer;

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
import com.dorladex.zenggu.interfaces.VideoListenser;
import com.dorladex.zenggu.newsmodule.adapter.SmallVideoAdapter;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 小视频
 */
public class XGVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NetBroadcastReceiver.NetEvevt {

    private static final String TAG = "VIDEO";//log标签


    private static final int PLAY_VIDEO_C = 20170215;//小视频相关

    @BindView(R.id.first_error)
    RelativeLayout first_error;


    @BindView(R.id.reload_news)
    Button reload_news;

    /**
     * True while first_error is hidden; the success branch of handler checks it so it hides that
     * layout only after it was shown.
     */
    private Boolean isGone = true;

    private View view;
    RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SmallVideoAdapter newsAdapter;
    private List<ServerNewsEntity> newsEntityList;
    List<NewsConfigEntity> newsConfig = new ArrayList<>();
    private NewsConfigEntity newsConfigEntity;
    private LinearLayout no_net_work_layoutl;

    /**
     * Incremented by getServerData after each non-empty page and reset to 1 by onRefresh once it
     * passes pageTotal.
     */
    private int currentPage = 1;//当前显示的页数
    private int countRows = 10;//每页显示的信息条数
    /**
     * Recomputed from the server's total on every parsed reply; the default of 10 lets the first
     * requests go out before any total is known.
     */
    private int pageTotal = 10;//总页数
    private int TotalNews;//总的部分数

    /**
     * Callers set it before getServerData; onRefresh, onLoadMoreRequested and onClick skip the
     * request while it is true.
     */
    private Boolean isLoading = false;//正在获取数据

    private Boolean isNoMoreShow = false;//是否显示到底的没有更多了的布局
    View footerNoMoreNewsView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Either "DOWNReflash" or "UPReflash"; read by handler when a reply arrives to decide whether
     * to prepend, replace or append the page.
     */
    private String currentRefalshType = "DOWNReflash";

    /**
     * Shared payload of the no-more-data message; it is cleared before each send.
     */
    List<ServerNewsEntity> tempNewsList = new ArrayList<>();

    private ServerNewsEntity currentPlayEntity;

    /**
     * Static reference to this fragment, registered with NetBroadcastReceiver in onCreateView.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    private int currentPotion = 0;

    String htmlc = "";
    String video_path = "";

    /**
     * Scratch copy of the shown items, used by handler to put a refreshed page in front of the
     * existing ones.
     */
    private List<ServerNewsEntity> allNewsEntityList;

    private Boolean isCheckBoxChange = false;

    /**
     * Set by onRefresh when it wraps back to page 1; tells handler to replace the list instead of
     * prepending, and is cleared there.
     */
    private  Boolean isLoadDown= false;//是否是到底了


    /**
     * Bound to the looper of the thread that creates the fragment; network callbacks send results
     * here so list and view changes run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a non-empty page has been parsed; msg.obj is that page's list.
                case 20177704://请求成功

                    if (!isGone) {
                        isGone = true;
                        first_error.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        //如果是下拉刷新则刷新数据

                        if (!isLoadDown){
                            // The new page goes in front of what is shown. Example: with 10 items
                            // shown and a 10-item page arriving, allNewsEntityList holds the old
                            // 10 and newsEntityList becomes the new 10 followed by the old 10.
                            allNewsEntityList.clear();
                            allNewsEntityList.addAll(newsEntityList);
                            newsEntityList.clear();//先清除数据
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);//接受数据
                            newsEntityList.addAll(allNewsEntityList);

                            newsAdapter.refalshData(newsEntityList);//刷新
                        }else{
                            Log.e("到底后加载","第一页开始"+currentPage);
                            // After wrapping to page 1 the list restarts with just this page,
                            // dropping everything loaded before.
                            newsEntityList.clear();//先清除实体列表的数据
                            newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);//增加数据
                            newsAdapter.refalshData(newsEntityList);//刷新
                            isLoadDown = false;
                        }


                    } else if (currentRefalshType.equals("UPReflash")) {//如果是上拉加载则加载数据
                        // Load-more appends at the end, then loadMoreComplete lets the adapter
                        // trigger load-more again.
                        newsEntityList.addAll((List<ServerNewsEntity>) msg.obj);//增加数据
                        newsAdapter.notifyDataSetChanged();
                        newsAdapter.loadMoreComplete();

                    }
                    break;

                // Sent when the reply's rows array is empty or cannot be read; the adapter's
                // load-more is marked as ended.
                case 201777059://没有更多数据
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    newsAdapter.loadMoreEnd(false);
                    break;
                // Sent on request failure or a parse error; only a load-more needs the adapter
                // told that loading failed, since a pull-down just stops the spinner.
                case 20177703://请求结束
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        newsAdapter.loadMoreFail();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_small_video, container, false);
        ButterKnife.bind(this, view);
        // The static field and the receiver registration let network-state changes reach onNetUse
        // and netWorkError.
        evevt = this;
        NetBroadcastReceiver.addEvent(evevt);//注册监听网络状态改变事件
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));// 设置刷新进度条颜色
        // Both lists must exist before initAdapter, which passes newsEntityList to the adapter's
        // constructor.
        newsEntityList = new ArrayList<>();
        allNewsEntityList = new ArrayList<>();
        initView();//初始化页面控件
        initAdapter();//初始化适配器
        // Offline at creation: pull-down is disabled and the full-page error layout shown, and
        // isGone=false lets the first successful reply hide it again.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            //没网状态的提示
            if (no_net_work_layoutl != null) {//如果没网了则显示没网的界面
                mSwipeRefreshLayout.setEnabled(false);
                isGone = false;
                first_error.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Retries the current page only when online and no request is running.
     */
    @OnClick({R.id.reload_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_news:
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    // Does not set currentRefalshType, so the result is handled as
                    // whatever refresh type was last set.
                    if (isLoading == false) {
                        isLoading = true;
                        getServerData(currentPage, countRows);//请求服务端的数据
                    }
                } else {
                    Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }


    /**
     * Re-enables both gestures and hides the inline no-network bar; first_error stays visible
     * until a request succeeds.
     */
    @Override
    public void onNetUse() {//网络恢复
        mSwipeRefreshLayout.setEnabled(true);//可以下拉
        newsAdapter.setEnableLoadMore(true);//可以上拉
        if (no_net_work_layoutl != null) {//隐藏没网的提示
            no_net_work_layoutl.setVisibility(View.GONE);
        }
    }


    /**
     * Disables both gestures; with items already shown only the inline bar appears, otherwise
     * first_error is shown and isGone cleared so a later success hides it.
     */
    @Override
    public void netWorkError() {//没有网络


        mSwipeRefreshLayout.setEnabled(false);//不可下拉
        newsAdapter.setEnableLoadMore(false);//不可上拉

        if (no_net_work_layoutl != null && newsEntityList.size() > 0) {//已有数据时显示没网的提示
            no_net_work_layoutl.setVisibility(View.VISIBLE);
        } else {
            isGone = false;
            first_error.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Must run before initAdapter, which uses recyclerView and linearLayoutManager.
     */
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerView);
        no_net_work_layoutl = (LinearLayout) view.findViewById(R.id.no_net_work_layout);
        linearLayoutManager = new LinearLayoutManager(view.getContext());
    }

    //初始化适配器
    private void initAdapter() {
        // The item-click callback passed here only logs the position.
        newsAdapter = new SmallVideoAdapter(getActivity(), R.layout.xiaoshipin_item_content, newsEntityList, recyclerView, new VideoListenser() {
            @Override
            public void onVClick(View view, int position) {
                Log.e("点击事件", "执行" + position);
            }
        });
        // Makes this fragment's onLoadMoreRequested run when the list is scrolled to its end.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // Inflated once here and added by addNoMoreNewsFooterView when paging passes pageTotal.
        footerNoMoreNewsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_more_news_layout_footer, recyclerView, false);

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsentity", (Serializable) newsEntityList.get(position));

                    intent.putExtras(bundle);

                    // Only items whose tag contains "AD" but not "APPDL" open NewsADActivity, with
                    // the item passed as the serializable "newsentity" extra; other taps do
                    // nothing and any exception is swallowed.
                    if (!newsEntityList.get(position).getTag().contains("APPDL") && newsEntityList.get(position).getTag().contains("AD")) {
                        intent.setClass(getActivity(), NewsADActivity.class);
                        XGVideoFragment.this.startActivity(intent);
                    }

                } catch (Exception ex) {


                }
            }
        });


    }


    /**
     * 获取服务端指定页的数据
     */
    public void getServerData(int page, int rows) {


        // Form values are sent as strings; tag is always "3" for this list.
        FormBody formBody = new FormBody.Builder()//分页参数
                .add("page", page + "")
                .add("rows", rows + "")
                .add("tag", "3")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.NNewsRequestURL, formBody, new RequestCallBack() {
            @Override
            public void success(String data) {//请求成功

                if (data != null) {
                    try {
                        JsonObject root = new JsonParser().parse(data).getAsJsonObject();
                        // Expects data.total and data.rows; pageTotal is total divided by rows and
                        // rounded up, e.g. total 25 with 10 rows gives ceil(2.5) = 3 pages.
                        JsonObject resObject = root.get("data").getAsJsonObject();

                        //获取总的条数
                        TotalNews = resObject.get("total").getAsInt();
                        //获取总页数
                        pageTotal = (int) Math.ceil(TotalNews / (double) countRows);

                        //解析列表获取具体数据
                        JsonArray rowsArrary;
                        try {
                            rowsArrary = resObject.get("rows").getAsJsonArray();
                            // An empty rows array, or one that is missing or not an array (caught
                            // below), is treated as the end of data: the page does not advance and
                            // handler gets the no-more message.
                            if (rowsArrary.size() == 0) {
                                tempNewsList.clear();
                                Message msg = Message.obtain();
                                msg.what = 201777059;
                                msg.obj = tempNewsList;
                                handler.sendMessage(msg);//通知刷新
                                isLoading = false;
                                return;
                            }
                        } catch (Exception ex) {
                            tempNewsList.clear();
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempNewsList;
                            handler.sendMessage(msg);//通知刷新
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        if (rowsArrary.size() > 0) {
                            List<ServerNewsEntity> pageNewsList = new ArrayList<>();
                            for (int i = 0; i < rowsArrary.size(); i++) {

                                ServerNewsEntity item = gson.fromJson(rowsArrary.get(i).getAsJsonObject(), ServerNewsEntity.class);
                                pageNewsList.add(item);//增加到实体类中

                            }

                            // currentPage advances only after a non-empty page is parsed, so a
                            // failed or empty request asks for the same page next time.
                            currentPage++;
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            // Each request posts its own list; the handler
                            // copies its items out with addAll.
                            msg.obj = pageNewsList;
                            handler.sendMessage(msg);//通知刷新


                        }
                        isLoading = false;
                    } catch (Exception e) {
                        // Any other parse error, such as a missing data or total key, ends the
                        // refresh the same way as a network failure.
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);//通知结束刷新
                    }
                }
            }

            @Override
            public void faile() {
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);//通知结束刷新
            }
        });
    }


    /**
     * When shown on a connection whose getNetWorkStatus is not 1 and the NONOTICES preference is
     * unset, a dialog appears whose callbacks do nothing; when hidden, all video players are
     * released.
     */
    @Override
    protected void onFragmentSeeChange(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isCheckBoxChange = SharedPrefencesUtils.getIstance().getValue("NONOTICES", false);
            if (NetWorkUtil.getNetWorkStatus(getActivity()) != 1 && NetWorkUtil.isNetworkConnected(getActivity()) && !isCheckBoxChange) {
                DialogUtils.getIstance().showDialogNoWIfiVideo(getActivity(), new RequestCallBack() {
                    @Override
                    public void success(String data) {

                    }

                    @Override
                    public void faile() {

                    }
                });
            }
        } else {
            JZVideoPlayer.releaseAllVideos();


        }
    }

    /**
     * Started through mSwipeRefreshLayout.post so the spinner runs from the view's message queue;
     * the first page is requested without checking isLoading, with currentRefalshType still at its
     * default "DOWNReflash".
     */
    @Override
    protected void onFragmentFirstLoad() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                isLoading = true;
                getServerData(currentPage, countRows);//请求服务端的数据

            }
        });

    }

    private void addNoMoreNewsFooterView() {
        newsAdapter.addFooterView(footerNoMoreNewsView);
    }


    /**
     * Checks ConfigSetting.isNetWorkUse rather than querying the connection. While pages remain it
     * fetches currentPage and prepends it; once currentPage passes pageTotal, e.g. page 4 of 3, it
     * wraps to page 1 with isLoadDown set. Nothing is sent while a request runs.
     */
    @Override
    public void onRefresh() {
        if (ConfigSetting.isNetWorkUse) {
            //掉用刷新则判断除正在更新数据,是否已经到了最大数目,不是则更新
            if (isLoading == false && currentPage <= pageTotal) {
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                getServerData(currentPage, countRows);
            } else if (isLoading == false && currentPage > pageTotal) {   //如果是最大数目则从第一页加载
                isLoadDown=true;
                currentRefalshType = "DOWNReflash";
                isLoading = true;
                currentPage = 1;
                getServerData(currentPage, countRows);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络不可用!请打开网络再尝试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only when online and idle. With pages left it appends the next page; past pageTotal it
     * adds the end footer once, guarded by isNoMoreShow, and ends load-more; later calls just
     * clear isLoading.
     */
    @Override
    public void onLoadMoreRequested() {
        if (NetWorkUtil.isNetworkConnected(getActivity()) && isLoading == false) {
            isLoading = true;
            currentRefalshType = "UPReflash";
            // Pull-down is disabled only while this method runs and is re-enabled at its end,
            // after the request has been started.
            mSwipeRefreshLayout.setEnabled(false);
            if (currentPage <= pageTotal) {
                getServerData(currentPage, countRows);
            } else if (isNoMoreShow == false && currentPage > pageTotal) {
                //如果已经到达最大数则停止加载提示已经到底布局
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
