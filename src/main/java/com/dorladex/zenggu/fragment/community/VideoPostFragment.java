/*
 * Shows a paged feed of community posts requested with the VIDEOTEXT tag in a RecyclerView, with
 * pull-to-refresh and load-more. getServerData posts page and rows to the server and parses the
 * JSON data array into MovementNewEntity objects. It hands the result to the handler under one of
 * three message codes: failure, success or empty. currentRefalshType decides whether a success
 * replaces the list or appends to it. The first load, a pull, the reload button and login changes
 * replace it and reset currentPage to 1, while load-more appends. currentPage advances only after
 * a non-empty page, and isLoading stops load-more from starting a second request while one is
 * pending.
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

public class VideoPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.community_container)
    RecyclerView community_container;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mView;
    CommunityQuickAdapter communityAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This is the list the adapter is built on, and item clicks read the tapped entity from it by
     * position.
     */
    private List<MovementNewEntity> movementEntityList;
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;

    int itemHeight = 100;
    /**
     * This is the next page to request, counted from 1. A full reload resets it to 1, and
     * success() increments it after a page that has at least one item.
     */
    private int currentPage = 1;
    private int countRows = 10;
    /**
     * Only the load-more listener sets this to true. The response callbacks clear it after posting
     * their message.
     */
    private Boolean isLoading = false;
    /**
     * success() declares a local list with the same name, so parsed pages are never stored in this
     * field.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * The value is either DOWNReflash, which replaces the list, or UPReflash, which appends to it.
     * The handler's success case reads it to choose.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * The adapter calls this when the list is scrolled to its end. When offline or while a request
     * is pending it does nothing.
     */
    BaseQuickAdapter.RequestLoadMoreListener req=new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if(NetWorkUtil.isNetworkConnected(getActivity())){
                if(!isLoading){
                    isLoading = true;
                    //加载更多
                    currentRefalshType = "UPReflash";
                    // Pull-to-refresh is turned off during a load-more so that a refresh cannot
                    // reset currentPage and switch to replace mode while the append request is
                    // still running.
                    mSwipeRefreshLayout.setEnabled(false);

                    getServerData(currentPage, countRows);
                    // The swipe is enabled again by the handler once the reply arrives.
                }
            }
        }
    };
    /**
     * 处理加载网络信息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703://网络请求失败
                    /**
                     * 第一次加载数据失败时显示重新加载页面
                     */
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A failure with currentPage at 1 means nothing has loaded yet or a full
                    // reload failed, so the list is swapped for the reload panel. A failed later
                    // page keeps the list on screen.
                    if(currentPage == 1){
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        reload_content.setVisibility(View.VISIBLE);
                    }
                    break;
                case 20177704://网络请求成功，渲染Recycleview

                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    reload_content.setVisibility(View.GONE);

                    // In replace mode a new adapter is built over the refilled list, so the
                    // load-more listener and the item click listener have to be attached again.
                    if(currentRefalshType.equals("DOWNReflash")){
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        // The list is copied here so the adapter keeps its own list object.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter=new CommunityQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);

                        setCLick();
                    }else  if(currentRefalshType.equals("UPReflash")){
                        // In append mode the new page is added to the existing adapter, and the
                        // footer is reset so the next page can be requested.
                        communityAdapter.addData((List<MovementNewEntity>) msg.obj);
                        communityAdapter.loadMoreComplete();
                    }

                    break;
                // This case is reached when the data array is empty or missing. loadMoreEnd(false)
                // marks the end of the feed, and currentPage stays where it was.
                case 201777059://网络请求结果为空
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    communityAdapter.loadMoreEnd(false);
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView=inflater.inflate(R.layout.fragment_video_post, container, false);
        // The @BindView fields are null until this call assigns them.
        ButterKnife.bind(this,mView);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        movementEntityList=new ArrayList<MovementNewEntity>();
        // These setup steps match the handler's replace branch, so the list and adapter start
        // empty and ready for page 1.
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        communityAdapter=new CommunityQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A state of 0 is RecyclerView.SCROLL_STATE_IDLE. Image loading resumes only when
                // scrolling stops and is paused while the list is dragged or settling.
                if (newState==0) {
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
                // This does the same as onRefresh but checks the network first. When offline it
                // shows a toast and makes no request.
                if(NetWorkUtil.isNetworkConnected(getActivity())){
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
        // post runs the block after the view is attached, so setRefreshing(true) can show the
        // spinner. currentPage is still 1 at this point.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    /**
     * The tapped entity reaches PostDetailsActivity through the shared RuntimeVariableUtils
     * instance rather than the Intent. Any exception, such as a position outside the list, is
     * logged and the click is ignored.
     */
    public void setCLick() {
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                try {
                    //跳转详情页
                    RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                    ActivityUtils.openActivity(getActivity(), PostDetailsActivity.class);
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }

            }
        });
    }

    /**
     * The form sends page, rows and the fixed version and tag fields. Example: the first load
     * sends page=1 and rows=10, and a reply with 10 items moves currentPage to 2, so the next
     * load-more asks for page 2.
     */
    public void getServerData(final int page, int rows) {
        FormBody formBody = new FormBody.Builder().add("page", page + "").add("rows", rows + "").add("version", "NEWCOMMUNITY").add("tag","VIDEOTEXT").build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, formBody, new RequestCallBack() {
            @Override
            public void success(String str) {

                if (str != null) {
                    List<MovementNewEntity> tempMovementList = new ArrayList<>();

                    try {
                        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                        JsonArray dataArray;
                        // A missing or non-array data field throws here and gets the same empty
                        // message as an empty array.
                        try {
                            dataArray = jsonObject.get("data").getAsJsonArray();
                            if (dataArray.size() == 0) {
                                {
                                    tempMovementList.clear();
                                    Message msg = Message.obtain();
                                    msg.what = 201777059;
                                    msg.obj = tempMovementList;
                                    handler.sendMessage(msg);
                                    isLoading = false;
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempMovementList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        tempMovementList.clear();
                        // An empty array has already returned above, so this test always passes
                        // here and the page counter always moves forward.
                        if (dataArray.size() > 0) {
                            for (int i = 0; i < dataArray.size(); i++) {
                                // Each element is mapped with Gson, then setItemType and
                                // setImgList are called on it before it is added to the list.
                                MovementNewEntity bean = gson.fromJson(dataArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                bean.setItemType();
                                bean.setImgList();
                                tempMovementList.add(bean);
                            }
                             currentPage++;
                        }
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        msg.obj = tempMovementList;
                        handler.sendMessage(msg);
                        isLoading = false;
                    } catch (Exception e) {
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
                Log.e("获取动态", "失败..");
            }
        });
    }


    @Override
    public void onRefresh() {
        // loadMoreEnd(false) is called first so the current adapter's footer does not request
        // another page while page 1 is loading.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void loginOutUpdate() {
        // After logout the feed reloads from page 1, the same way as a pull.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void loginInUpdate() {
        // After login the feed reloads from page 1, the same way as a pull.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }
}
