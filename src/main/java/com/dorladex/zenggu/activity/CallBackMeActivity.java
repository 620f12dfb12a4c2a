/*
 * Shows a paged list of replies for the logged-in user and opens the related post when an item is
 * tapped. getServerData posts page, rows and userId, parses each item together with its nested
 * post, and hands the result to the Handler by message code, so list and view changes happen in
 * handleMessage. currentRefalshType decides whether a result replaces the list (swipe refresh) or
 * is appended to it (load more). currentPage advances after each non-empty page. isLoading blocks
 * load-more while a request runs, and blocks a swipe refresh while a load-more runs.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.CallBackMeAdapter;
import com.dorladex.zenggu.entity.CallBackMeEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CallBackMeActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.community_container)
    RecyclerView community_container;
    CallBackMeAdapter communityAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<CallBackMeEntity> movementEntityList;
    /**
     * Next page to request, starting at 1. getServerData increments it after each non-empty page
     * and onRefresh resets it, so two full pages of 10 leave it at 3.
     */
    private int currentPage = 1;
    /**
     * Rows per page, sent as the rows parameter.
     */
    private int countRows = 10;
    /**
     * Set while a request is in flight and cleared alongside each message the response callbacks
     * send. It is read by the load-more listener and by onRefresh.
     */
    private Boolean isLoading = false;
    /**
     * Reused buffer holding one page of parsed items. It is sent as msg.obj and copied into
     * movementEntityList by the handler, then cleared at the start of the next parse.
     */
    List<CallBackMeEntity> tempMovementList = new ArrayList<>();
    /**
     * DOWNReflash makes a successful result replace the list, and UPReflash makes it append.
     * onRefresh sets the first value and the load-more listener sets the second.
     */
    private String currentRefalshType = "DOWNReflash";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Fires only with a network connection and no request running. It disables swipe refresh so a
     * pull cannot reset paging mid-load; handleMessage re-enables it.
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(CallBackMeActivity.this)) {
                if (!isLoading) {
                    isLoading = true;
                    currentRefalshType = "UPReflash";
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                }
            }
        }
    };
    @BindView(R.id.no_message_layout)
    RelativeLayout no_message_layout;

    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread. The
     * network callbacks post their results here instead of touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page parsed: swipe is re-enabled and the empty-state layout hidden. A refresh
                // swaps in the new page with a fresh adapter, while a load-more appends it and
                // closes the load-more state.
                case 20177704://成功获取到网络数据
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    no_message_layout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<CallBackMeEntity>) msg.obj);
                        // A new adapter is built on each refresh, so the load-more listener and
                        // the item click listener have to be attached again below.
                        communityAdapter = new CallBackMeAdapter(CallBackMeActivity.this, R.layout.call_back_me_item_layout, movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        movementEntityList.addAll((List<CallBackMeEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
                // No items returned. The empty-state layout replaces the list only while
                // currentPage is still 1, which holds right after a refresh because empty pages
                // never advance it.
                case 201777059://没有更多数据
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    communityAdapter.loadMoreEnd(false);
                    if (currentPage == 1) {
                        no_message_layout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                    break;
                // Parse error or failed request: the list is left unchanged and the indicators
                // stop, so the user can pull or scroll again to retry.
                case 20177703://服务器故障
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back_me);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        movementEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        // An empty adapter is attached now so the RecyclerView has one before the first response
        // arrives; a successful refresh replaces it.
        communityAdapter = new CallBackMeAdapter(CallBackMeActivity.this, R.layout.call_back_me_item_layout, movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        // Posted to the view's queue, so the spinner and the first request for page 1 run after
        // onCreate has finished setting up the views.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    @OnClick(R.id.back)
    public void OnClick(View view) {
        // Only the back id is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 设置监听事件
     */
    public void setCLick() {
        // Tapping requires LoginUtils.isLogin, otherwise LoginDialogActivity opens instead. Any
        // exception, for example from a position outside the list, is only logged.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    if (LoginUtils.isLogin) {
                        LoggerUtils.E("测试", movementEntityList.get(position).getIsshow() + "--");
                        // An unread item (isshow "0") is reported on a separate thread with its
                        // showid and type. Opening the post does not wait for that call.
                        if (movementEntityList.get(position).getIsshow().equals("0")) {//未看过评论的
                            final CallBackMeEntity clickedEntity = movementEntityList.get(position);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LoggerUtils.E("回调已经看过", clickedEntity + "--" + clickedEntity.getType());
                                    PublicFunction.getIstance().seeCommentOrDianZan(clickedEntity.getShowid(), clickedEntity.getType());
                                }
                            }).start();
                        }
                        Intent intent = new Intent();
                        // The post is handed to PostDetailsActivity through RuntimeVariableUtils
                        // rather than Intent extras.
                        RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position).getMovementNewEntity();
                        intent.setClass(CallBackMeActivity.this, PostDetailsActivity.class);
                        startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(CallBackMeActivity.this, LoginDialogActivity.class);
                    }
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }
            }
        });
    }

    /**
     * 获取数据
     */

    public void getServerData(int currenPage, int rownum) {
        isLoading = true;

        // userId is read from LoginUtils.userLoginEntity, so this relies on that entity being set.
        // Page 2 with 10 rows sends page=2, rows=10.
        FormBody requestBody = new FormBody.Builder().add("page", "" + currenPage).add("rows", "" + rownum).add("userId", LoginUtils.userLoginEntity.getId()).build();
        NetWorkUtil.defalutHttpsRequest(Constant.getReplayInfor, requestBody, new RequestCallBack() {

            @Override
            public void success(String obj) {
                if (obj != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject response = jsonParser.parse(obj).getAsJsonObject();

                        JsonArray jsonArray = null;
                        // A missing or non-array data field throws here and is handled like an
                        // empty array, sending the no-more-data code.
                        try {
                            jsonArray = response.get("data").getAsJsonArray();
                            if (jsonArray.size() == 0) {
                                Message message = Message.obtain();
                                tempMovementList.clear();
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {//会抛出异常，获取到空数据
                            Message message = Message.obtain();
                            tempMovementList.clear();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;

                        }

                        // Each item is mapped twice: the whole object to CallBackMeEntity, and its
                        // tiezi object to MovementNewEntity. setImgList runs on the post before
                        // the post is attached to the item.
                        Gson gson = new Gson();
                        tempMovementList.clear();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                                CallBackMeEntity replayEntity = gson.fromJson(jsonObject1, CallBackMeEntity.class);

                                JsonObject movementNewEntity = jsonObject1.get("tiezi").getAsJsonObject();
                                MovementNewEntity movementNewEntity1 = gson.fromJson(movementNewEntity, MovementNewEntity.class);

                                movementNewEntity1.setImgList();
                                replayEntity.setMovementNewEntity(movementNewEntity1);
                                tempMovementList.add(replayEntity);
                            }
                            // Advanced only after a non-empty page, so an empty answer leaves
                            // currentPage unchanged.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = tempMovementList;
                        handler.sendMessage(message);
                        isLoading = false;
                    } catch (Exception e) {
                        Log.e("GSOn", e.toString());
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                // A failed request uses the same code as a parse error, so the handler treats both
                // alike.
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;//服务器故障 或者没网络
                handler.sendMessage(message);
                Log.e("获取动态", "失败..");
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull during a running load-more is refused by stopping the spinner, which lets the
        // load-more finish and append normally.
        if (isLoading && currentRefalshType.equals("UPReflash")) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Marks load-more as finished before the list is replaced and paging restarts at page 1.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Exceptions from Glide's teardown are caught and ignored, so they do not escape
            // onDestroy.
            Glide.with(this).onDestroy();
        }catch (Exception e){
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below, so analytics counts only the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
