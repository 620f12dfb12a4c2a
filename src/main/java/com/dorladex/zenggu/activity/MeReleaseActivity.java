/*
 * Shows the signed-in user's own posts in a list that loads from the server one page at a time.
 * Pulling down restarts at page one, and scrolling to the end fetches the next page. getServerData
 * sends the form request and turns the reply into a message for handler, which either replaces the
 * list or appends to it, depending on currentRefalshType set before the request. currentPage,
 * isLoading and isNoMore are shared by the request callback, the load-more listener and onRefresh,
 * so that one page request runs at a time and paging stops at the last page. Deleting a post asks
 * for confirmation and sends a delete request; on success it removes the item and refreshes the
 * adapter.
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
import com.dorladex.zenggu.adapter.MyReleasePostAdapter;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.DeletePostListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MeReleaseActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    RelativeLayout bakc;
    @BindView(R.id.my_publish_movement)
    RecyclerView my_publish_movement;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_post_content)
    RelativeLayout no_post_content;


    private LinearLayoutManager linearLayoutManager;
    /**
     * Tells handler what to do with a finished page: "DOWNReflash" replaces the list and
     * "UPReflash" appends to it. The initial value makes the first load a replacement.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * Next page to request, starting at 1. It rises by one after each non-empty page and is reset
     * to 1 by onRefresh.
     */
    private int currentPage = 1;

    /**
     * Backs the adapter. handler refills this same list object rather than assigning a new one, so
     * the adapters and deleteMovement always index the same items.
     */
    private List<MovementNewEntity> movementEntityList;
    /**
     * Page size, sent as rows and also used to detect the last page.
     */
    private int countRows = 10;
    MyReleasePostAdapter publishMovnmentAdapter;
    /**
     * True while a page request is outstanding; the load-more listener skips new requests while it
     * is set.
     */
    private Boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_release);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        movementEntityList = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        publishMovnmentAdapter = new MyReleasePostAdapter(MeReleaseActivity.this, movementEntityList);
        my_publish_movement.setLayoutManager( linearLayoutManager);
        my_publish_movement.setAdapter(publishMovnmentAdapter);
        // Wires load-more to req, so reaching the end of the list asks for the next page.
        publishMovnmentAdapter.setOnLoadMoreListener(req,  my_publish_movement);
        setDelete();
        setCLick();
        // Posting to the layout runs the first load from the message queue, where the spinner can
        // be shown. The first call asks for page 1 with 10 rows.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    /**
     * Requests one page of the user's posts. The outcome reaches handler as
     * WHAT_DID_REFRESH_COMPLETE with the parsed items, WHAT_DID_NO_DATA when the reply has no data
     * array, or WHAT_DID_DONE on a parse or network failure. A null reply only clears isLoading
     * and sends no message.
     */
    public void getServerData(final int cruPage, final int cruRows) {
        // Set before the request goes out, so the load-more listener cannot start a second one
        // meanwhile.
        isLoading = true;
        FormBody myformBody = new FormBody.Builder()
                .add("page", cruPage + "")
                .add("rows", cruRows + "")
                .add("userId", LoginUtils.userLoginEntity.getId() + "").build();
        NetWorkUtil.defalutHttpsRequest(
                Constant.getmyselfmovement,
                myformBody, new RequestCallBack() {
                    @Override
                    public void success(String dataStr) {
                        isLoading = false;
                        if (dataStr != null) {
                            try {
                                JsonObject jsonObject = new JsonParser().parse(dataStr).getAsJsonObject();
                                JsonArray datas;
                                try {
                                    // A missing or non-array data field throws here and is handled
                                    // by the inner catch as no data.
                                    datas = jsonObject.get("data").getAsJsonArray();
                                    //返回条数少于每页条数则表示全部加载完毕
                                    isNoMore = datas.size() < countRows;
                                    // An empty page still reports completion with an empty list: a
                                    // down-refresh ends up with an empty list, while an append
                                    // adds nothing. currentPage is not advanced.
                                    if (datas.size() == 0) {
                                        tempMovementList.clear();
                                        Message message = Message.obtain();
                                        message.what = WHAT_DID_REFRESH_COMPLETE;
                                        message.obj = tempMovementList;
                                        handler.sendMessage(message);
                                        isLoading = false;
                                        return;
                                    }
                                } catch (Exception e) {
                                    tempMovementList.clear();
                                    Message message = Message.obtain();
                                    message.what = WHAT_DID_NO_DATA;
                                    message.obj = tempMovementList;
                                    handler.sendMessage(message);
                                    isLoading = false;
                                    return;
                                }
                                // tempMovementList is reused for every page and sent as the
                                // message object; handler copies its items out with addAll.
                                tempMovementList.clear();
                                Gson gson = new Gson();
                                if (datas.size() > 0) {
                                    for (int i = 0; i < datas.size(); i++) {
                                        MovementNewEntity movementNewEntity = gson.fromJson(datas.get(i).getAsJsonObject(), MovementNewEntity.class);
                                        movementNewEntity.setItemType();
                                        movementNewEntity.setImgList();
                                        tempMovementList.add(movementNewEntity);
                                    }
                                    // Advances only after a non-empty page. For example, after
                                    // pages 1 and 2 load, the next request asks for page 3.
                                    currentPage++;
                                }
                                Message message = Message.obtain();
                                message.what = WHAT_DID_REFRESH_COMPLETE;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                            } catch (Exception e) {
                                isLoading = false;
                                Message message = Message.obtain();
                                message.what = WHAT_DID_DONE;
                                handler.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void faile() {
                        // A network failure is handled the same way as a parse failure.
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = WHAT_DID_DONE;
                        handler.sendMessage(message);
                        Log.e("获取动态", "失败..");
                    }
                });
    }

    /**
     * Holds the page just parsed; it is cleared before each fill.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * Recomputed from the size of every successful reply; while true, load-more requests are
     * skipped.
     */
    private boolean isNoMore = false;

    /**
     * Called by the adapter when the list end is reached. It does nothing when offline, while a
     * request is running, or after the last page. Otherwise it marks the load as an append and
     * disables swipe refresh; handler turns swipe refresh back on when the page completes or
     * fails.
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!NetWorkUtil.isNetworkConnected(MeReleaseActivity.this)) {
                return;
            }
            if (isLoading) {
                return;
            }
            if (isNoMore) {
                return;
            }
            isLoading = true;
            currentRefalshType = "UPReflash";
            mSwipeRefreshLayout.setEnabled(false);
            getServerData(currentPage, countRows);
        }
    };

    public void setDelete() {
    }

    /**
     * Deletes the post at postion on the server. The local item is removed only when the reply's
     * status is 200; any other status, a parse error or a network failure reports failure and
     * leaves the list unchanged.
     */
    public void deleteMovement(final int postion) {
        FormBody myformBody = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("objectId", movementEntityList.get(postion).getId() + "")
                .add("objectType", "movement").build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, myformBody,
                new RequestCallBack() {
                    @Override
                    public void success(String dataStr) {
                        try {
                            Log.e("删除动态", "删除动态" + dataStr);
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(dataStr).getAsJsonObject();
                            int status = jsonObject.get("status").getAsInt();
                            if (status == 200) {
                                // The item is looked up at postion again when the reply arrives,
                                // so the index is read against the list as it is at that moment.
                                movementEntityList.remove(movementEntityList.get(postion));
                                Message message = new Message();
                                message.what = WHAT_DID_SUCCESS;
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = WHAT_DID_FAILE;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = new Message();
                            message.what = WHAT_DID_FAILE;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void faile() {
                        Message message = new Message();
                        message.what = WHAT_DID_FAILE;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Distinct message codes that handleMessage switches on; each request outcome is sent as
     * exactly one of them.
     */
    private static final int WHAT_DID_DONE = 20177703;
    private static final int WHAT_DID_REFRESH_COMPLETE = 20177704;
    private static final int WHAT_DID_SUCCESS = 2017895765;
    private static final int WHAT_DID_FAILE = 2017895766;
    private static final int WHAT_DID_NO_DATA = 201777059;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_REFRESH_COMPLETE:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A down-refresh builds a new adapter over the refilled list. Load-more and
                    // item listeners are attached to the adapter instance, so they must be set
                    // again here.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        my_publish_movement.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List) msg.obj);
                        publishMovnmentAdapter = new MyReleasePostAdapter(
                                MeReleaseActivity.this, movementEntityList);
                        my_publish_movement.setLayoutManager(linearLayoutManager);
                        my_publish_movement.setAdapter(publishMovnmentAdapter);
                        publishMovnmentAdapter.setOnLoadMoreListener(req, my_publish_movement);
                        setDelete();
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // An append adds the new page to the existing list and ends the adapter's
                        // loading footer.
                        movementEntityList.addAll((List) msg.obj);
                        publishMovnmentAdapter.notifyDataSetChanged();
                        publishMovnmentAdapter.loadMoreComplete();
                    }
                    // On either path, a page shorter than countRows switches the footer to its end
                    // state.
                    if (isNoMore) {
                        publishMovnmentAdapter.loadMoreEnd();
                    }
                    // An empty list after any page switches to the empty view, for example when
                    // the first load returns 0 items.
                    if(movementEntityList==null||movementEntityList.size()==0){
                        showNoDataView();
                    }
                    break;
                case WHAT_DID_NO_DATA:
                    // A reply without a data array goes straight to the empty view, whatever the
                    // list already holds.
                    showNoDataView();
                    break;
                case WHAT_DID_DONE:
                    // On failure the current items stay. Only an append marks the footer as
                    // failed.
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        publishMovnmentAdapter.loadMoreFail();
                    }
                    break;
                case WHAT_DID_SUCCESS:
                    MyToast.showToastShort("删除成功");
                    // Hands the adapter the list from which the deleted item was already removed.
                    publishMovnmentAdapter.replaceData(movementEntityList);
                    break;
                case WHAT_DID_FAILE:
                    MyToast.showToastShort("删除失败，请稍后再试");
                    break;
            }
        }
    };

    /**
     * Stops refreshing and ends load-more, then swaps the swipe layout for the empty-content view.
     * Nothing in this class makes the swipe layout visible again afterwards.
     */
    private void showNoDataView(){
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        publishMovnmentAdapter.loadMoreEnd(false);
        no_post_content.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Registers the item-click and delete listeners on the current adapter. It must run again
     * whenever a new adapter is created, as handler does on each down-refresh.
     */
    public void setCLick() {
        publishMovnmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // Items whose kind contains "AD" or "APPDL" do nothing on click. Other posts
                    // open PostDetailsActivity if the user is logged in, otherwise the login
                    // dialog. The entity is passed through the RuntimeVariableUtils instance, not
                    // as an intent extra.
                    if(movementEntityList.get(position).getKind().contains("AD")){

                    }else if(movementEntityList.get(position).getKind().contains("APPDL")){

                    }else {
                        if (LoginUtils.isLogin) {
                            android.content.Intent intent = new Intent();
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList
                                    .get(position);
                            intent.setClass(MeReleaseActivity.this, PostDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityUtils.openActivity(MeReleaseActivity.this, LoginDialogActivity.class);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null kind, is only logged.
                    Log.e("点击事件", e.toString());
                }
            }
        });
        publishMovnmentAdapter.setOnDeletePost(new DeletePostListener() {
            @Override
            public void delete(final int position) {
                // deleteMovement runs from the friendShare callback passed to the confirmation
                // dialog, with the position captured when delete was called.
                DialogUtils.getInstace().showDialogDelete(MeReleaseActivity.this, "是否删除这条动态？",
                        new sharedListenser() {
                            @Override
                            public void friendShare() {
                                deleteMovement(position);
                            }
                        });
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh ends the adapter's load-more state, marks the reply as a replacement and
        // restarts paging at page 1.
        publishMovnmentAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    /**
     * onResume时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports resume to the analytics agent; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    /**
     * onPause时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from Glide's cleanup is swallowed, so it cannot escape onDestroy after the
        // super call.
        try {
            Glide.with(this).onDestroy();
        } catch (Exception e) {
        }
    }
}
