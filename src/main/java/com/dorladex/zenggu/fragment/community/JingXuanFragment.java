/*
 * Shows a paged list of posts fetched from a server: pull-to-refresh reloads page 1, and reaching
 * the bottom appends the next page. getServerData posts page, rows and fixed filter fields. Its
 * callback parses the "data" array into entities and sends the outcome to a Handler as a Message
 * code: 20177704 with rows, 201777059 for an empty or unreadable array, and 20177703 for failure.
 * The handler reads currentRefalshType to decide whether to replace the list and rebuild the
 * adapter or to append to it. currentPage advances only after a page with rows, and isLoading
 * stops load-more from sending overlapping requests.
 */
package com.dorladex.zenggu.fragment.community;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.adapter.CommunityQuickAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class JingXuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.community_container)
    RecyclerView community_container;

    View mView;
    /**
     * The one list every adapter displays. After onCreateView it is only cleared and refilled,
     * never reassigned, so each new CommunityQuickAdapter and the item click handler read the same
     * instance.
     */
    private List<MovementNewEntity> movementEntityList;
    CommunityQuickAdapter communityAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;
    private LinearLayoutManager linearLayoutManager;
    int itemHeight = 100;
    /**
     * The next page to request. Every reload path resets it to 1, and it grows only when a
     * response holds rows. With 10 rows per page, it is 3 after pages 1 and 2 have loaded.
     */
    private int currentPage = 1;//当前页面
    private int countRows = 10;//每页显示的条数
    /**
     * Set only by the load-more listener. It is cleared by faile and by each branch that handles a
     * non-null result, including the dropped stale response.
     */
    private Boolean isLoading = false;
    /**
     * Cleared and passed as msg.obj when a response has no rows. Parsed rows go into a new list
     * for each response; the handler copies them into movementEntityList with addAll.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * Either DOWNReflash or UPReflash. The handler reads the value current when it runs, not the
     * value from when the request was sent.
     */
    private String currentRefalshType = "DOWNReflash";    //当前刷新方式，  上拉加载  or  下拉刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_jing_xuan, container, false);
        ButterKnife.bind(this, mView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        movementEntityList = new ArrayList<>();
        //初始化adapter
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // The load-more listener and the click listener are attached to this adapter instance, so
        // they must be set again whenever the adapter is replaced.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        // Glide requests are paused while the list moves and resumed once it settles idle, so
        // images wait until scrolling stops.
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        reload_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Performs the same reset as onRefresh, but only when a network is available;
                // otherwise a toast asks the user to check the connection and retry.
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    communityAdapter.loadMoreEnd(false);
                    currentRefalshType = "DOWNReflash";
                    currentPage = 1;
                    getServerData(currentPage, countRows);
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }
            }
        });
        return mView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        // Deferred through the view's queue rather than run inline; currentPage is still 1 here,
        // so the first request fetches page 1.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);    //设置进入页面时显示加载中的动画
                getServerData(currentPage, countRows);
            }
        });
    }

    public void setCLick() {
        //添加item点击事件的监听
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tapped row's entity is stored in a shared singleton for
                    // PostDetailsActivity, so it must be set before the activity opens. A position
                    // outside the list is caught and only logged.
                    RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);//设置当前动态实体--全局变量
                    ActivityUtils.openActivity(getActivity(), PostDetailsActivity.class);//打开详情页
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }
            }
        });
    }


    //请求服务器获取数据
    public void getServerData(int _currentPage, int _countRows) {
        // Captures the mode at send time so the callback can tell whether a refresh has switched
        // the mode since this request left.
        final String requestType = currentRefalshType;
        FormBody body = new FormBody.Builder()
                .add("page", _currentPage + "")
                .add("rows", _countRows + "")
                .add("version", "NEWCOMMUNITY")    //NEWCOMMUNITY  新的社区
                .add("tag", "HOT")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                // A load-more response that arrives after a refresh has set DOWNReflash is
                // dropped, so its rows are never appended to the refreshed list and currentPage
                // stays as the refresh left it.
                if ("UPReflash".equals(requestType) && !requestType.equals(currentRefalshType)) {
                    isLoading = false;
                    return;
                }
                if (result != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        JsonArray jsonArray;
                        try {
                            // A missing "data" key makes element null and getAsJsonArray throw.
                            // That exception lands in the catch below and is treated as end of
                            // data, not as failure.
                            JsonElement element = jsonObject.get("data");
                            jsonArray = element.getAsJsonArray();
                            if (jsonArray.size() == 0) {//如果数组长度为0，表示取完了
                                // Here tempMovementList is the field, reused as an empty payload
                                // for the end-of-data message.
                                tempMovementList.clear();
                                Message message = Message.obtain();
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {//如果发现异常  也直接返回
                            tempMovementList.clear();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        // This local list shadows the field, so each page gets a fresh list and
                        // the field stays empty.
                        final List<MovementNewEntity> tempMovementList = new ArrayList<>();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // An element that is not a JSON object makes getAsJsonObject
                                // throw. The outer catch then reports the whole page as code
                                // 20177703 and leaves currentPage unchanged.
                                MovementNewEntity movementEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                movementEntity.setItemType();//设置当前动态类型
                                movementEntity.setImgList();//获取当前图片列表
                                tempMovementList.add(movementEntity);
                            }
                            // Advances only after every row has parsed, so a page that fails
                            // partway is requested again on the next load.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = tempMovementList;
                        handler.sendMessage(message);
                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
                Log.e("获取动态", "失败..");
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 20177704:
                    // A successful load also hides the reload screen, restoring the list if an
                    // earlier first-page failure had replaced it.
                    mSwipeRefreshLayout.setEnabled(true);       //加载完成后可下拉刷新
                    mSwipeRefreshLayout.setRefreshing(false);   //停止刷新动画
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    reload_content.setVisibility(View.GONE);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();//先清空页面
                        movementEntityList.clear();
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        // A refresh builds a new adapter over the same list, which is why the
                        // load-more listener and item click listener are attached again just
                        // below.
                        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {//上拉加载就直接添加到原来的 movementEntityList
                        // Load-more appends to the list, and loadMoreComplete lets the adapter
                        // request another page when the bottom is reached again.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);   //停止刷新动画
                    // At end of data a refresh empties the list, while a load-more keeps the rows
                    // already shown.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        movementEntityList.clear();
                        communityAdapter.notifyDataSetChanged();
                    }
                    communityAdapter.loadMoreEnd(false);//---标记加载已到底端--false为非隐藏底部
                    break;
                case 20177703:
                    communityAdapter.loadMoreComplete();//停止加载动画
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);//停止刷新动画
                    // currentPage is still 1 only when no page has loaded since the last reset, so
                    // a failed first load or reload shows the reload screen. After pages 1 and 2
                    // have loaded, currentPage is 3 and a failure leaves the list visible.
                    if(currentPage==1){//首页加载失败，显示重新加载页面
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        reload_content.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    //加载更多
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {

        @Override
        public void onLoadMoreRequested() {
            // Returns without setting isLoading and without touching the footer.
            if (!NetWorkUtil.isNetworkConnected(getActivity())) {
                return;
            }
            if (!isLoading) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                // Pull-to-refresh stays off while a page loads; each handler case turns it back
                // on.
                mSwipeRefreshLayout.setEnabled(false);
                getServerData(currentPage, countRows);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Setting DOWNReflash also makes getServerData discard any load-more response still in
        // flight.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void loginOutUpdate() {
        //以下拉刷新方式重新加载
        communityAdapter.loadMoreEnd(false);
        // Repeats the onRefresh reset: replace mode, page 1, fresh request.
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void loginInUpdate() {
        //以下拉刷新方式重新加载
        communityAdapter.loadMoreEnd(false);
        // Repeats the onRefresh reset: replace mode, page 1, fresh request.
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }
}
