/*
 * Shows the logged-in user's comment feed as a paged RecyclerView list with pull-to-refresh and
 * load-more on scroll. getServerData posts page, rows, userId and a fixed type to the server,
 * parses the JSON reply into MovementEntity objects and sends one of three message codes to
 * handler, which updates the views on the main thread. currentRefalshType decides whether a reply
 * replaces the list or is appended to it, currentPage holds the next page to ask for, and
 * isLoading keeps refresh and load-more from overlapping. Tapping an item opens an ad, starts an
 * app download or shows details, chosen by the item's kind.
 */
package com.dorladex.zenggu.activity;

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
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommunityFirstAdapter;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadCommentAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

public class MeCommentActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    RelativeLayout bakc;
    @BindView(R.id.community_container)
    RecyclerView community_container;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backs every adapter; the same list object lives as long as the activity and is only cleared
     * or appended to, so a rebuilt adapter over it shows the current items.
     */
    private List<MovementEntity> movementEntityList;

    private LinearLayoutManager linearLayoutManager;
    CommunityFirstAdapter communityAdapter;

    /**
     * "DOWNReflash" makes the next successful reply replace the list and "UPReflash" appends it;
     * the default makes the first load from onCreate a replace.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * One-based page to request next; it moves on only after a non-empty page is parsed, e.g. the
     * first load asks for page 1 and leaves 2 for the first load-more.
     */
    private int currentPage = 1;
    private int countRows = 10;
    /**
     * While true, onRefresh and further load-more requests do nothing.
     */
    private Boolean isLoading = false;
    /**
     * One list reused by the empty-page replies; a non-empty page is sent in a list of its own,
     * and the handler copies items with addAll, so movementEntityList never holds this list itself.
     */
    List<MovementEntity> tempMovementList = new ArrayList<MovementEntity>();

    /**
     * Called by the adapter when the list is scrolled to its end; it requests currentPage only
     * when the device is online and no load-more is open.
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {

        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(MeCommentActivity.this)) {
                if (!isLoading) {
                    isLoading = true;
                    // Marks the coming reply as an append for handler.
                    currentRefalshType = "UPReflash";
                    // Pull-to-refresh is switched off until the reply is handled, so a refresh
                    // cannot reset the page while this request is open.
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_comment);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        movementEntityList = new ArrayList<MovementEntity>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter wraps movementEntityList itself, so later changes to that list appear after
        // a notify call.
        communityAdapter = new CommunityFirstAdapter(this, R.layout.community_item_layout, movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // The listener belongs to this adapter instance; handler attaches it again whenever it
        // builds a new adapter.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        // Posting to the view's queue runs the spinner and the first request after onCreate
        // returns; currentRefalshType still holds its default, so this first page replaces the
        // list.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Must run for each new adapter, since the listener is set on the adapter instance and handler
     * replaces that instance on every full reload.
     */
    public void setCLick() {
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // Kind is tested for "AD" before "APPDL", so a kind containing both opens the
                    // ad page; an exception anywhere here, such as a null kind or a stale
                    // position, is caught and logged below.
                    if (movementEntityList.get(position).getKind().contains("AD")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The entity travels in the intent extras, so the cast needs it to be
                        // Serializable; otherwise the catch below takes over.
                        bundle.putSerializable("MovementEntity", (Serializable) movementEntityList.get(position));
                        intent.putExtras(bundle);
                        intent.setClass(MeCommentActivity.this, AdActivity.class);
                        startActivity(intent);
                    } else if (movementEntityList.get(position).getKind().contains("APPDL")) {
                        // countAPPDLLIULAN gets the item id before the network check, so it runs
                        // whatever the status turns out to be.
                        PublicFunction.getIstance().countAPPDLLIULAN(movementEntityList.get(position).getId() + "");
                        // Status 1 downloads at once, status 3 or 4 asks through a dialog and
                        // downloads only from its callback, and any other status shows a toast.
                        if (NetWorkUtil.getNetWorkStatus(MeCommentActivity.this) == 1) {
                            new DownLoadCommentAPPUtils("下载", movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), MeCommentActivity.this).downLoadAPP();
                        } else if (NetWorkUtil.getNetWorkStatus(MeCommentActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(MeCommentActivity.this) == 4) {
                            //弹出提示框。
                            DialogUtils.getIstance().showDialogNoWIfi(MeCommentActivity.this, new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    new DownLoadCommentAPPUtils("下载", movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), MeCommentActivity.this).downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(MeCommentActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Other kinds need a login; without one the login screen opens instead of
                        // the details.
                        if (LoginUtils.isLogin) {
                            Log.e("点击事件", movementEntityList.get(position).getKind());
                            Intent intent = new Intent();
                            // The detail screen gets the entity through the static
                            // ConfigSetting.currentEntity, not the intent; only the "CF" marker
                            // goes as an extra.
                            ConfigSetting.currentEntity = movementEntityList.get(position);
                            intent.putExtra("CF", "ComFirst");
                            intent.setClass(MeCommentActivity.this, DynamicDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityUtils.openActivity(MeCommentActivity.this, LoginActivity.class);
                        }
                    }
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so the views are changed only here; each
     * message first re-enables pull-to-refresh and stops its spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //加载成功
                case 20177704:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")) {
                        // A replace clears the rows and the list, then builds a fresh adapter over
                        // the same list and re-attaches the load-more and item-click listeners,
                        // which the new adapter would lack.
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((Collection<? extends MovementEntity>) msg.obj);
                        communityAdapter = new CommunityFirstAdapter(MeCommentActivity.this, R.layout.community_item_layout, movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // An append adds the page after the current items; loadMoreComplete lets
                        // the next scroll to the end start another request.
                        movementEntityList.addAll((Collection<? extends MovementEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
                //全部加载完成
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The server had no items: a replace empties the list, and in both modes
                    // loadMoreEnd(false) stops further load-more while leaving the end view shown.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        movementEntityList.clear();
                        communityAdapter.notifyDataSetChanged();
                    }
                    communityAdapter.loadMoreEnd(false);
                    break;
                //请求失败
                case 20177703:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A failed append shows the load-more failure view; a failed replace keeps the
                    // list as it was and only resets the footer.
                    if (currentRefalshType.equals("UPReflash")) {
                        communityAdapter.loadMoreFail();
                    } else {
                        communityAdapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };


    /**
     * 获取服务器数据
     *
     * @param countRows
     */
    public void getServerData(int page, int countRows) {
        // Needs LoginUtils.userLoginEntity to be set, since its id is read here; e.g. page 2 with
        // countRows 10 sends page=2 and rows=10.
        FormBody formBody = new FormBody.Builder().add("page", page + "")
                .add("rows", countRows + "")
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("type", "comment")
                .build();
        // Results reach the views only as handler messages, never directly from this callback.
        NetWorkUtil.defalutHttpsRequest(Constant.getMovement, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                        JsonArray listJsonLsit = null;
                        try {
                            // A missing or non-array "data" falls into the catch below and is
                            // handled like an empty page: both send the end code with the shared
                            // empty list.
                            listJsonLsit = jsonObject.get("data").getAsJsonArray();
                            if (listJsonLsit.size() == 0) {
                                tempMovementList.clear();
                                //没有更多了
                                Message msg = Message.obtain();
                                msg.what = 201777059;
                                msg.obj = tempMovementList;
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            //没有更多了
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            msg.obj = tempMovementList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        JsonElement listEntity = null;
                        MovementEntity recommendEntity = null;
                        if (listJsonLsit.size() > 0) {
                            List<MovementEntity> pageList = new ArrayList<MovementEntity>();
                            // Each item is filled by Gson, then its three set calls run before it
                            // joins the page.
                            for (int i = 0; i < listJsonLsit.size(); i++) {
                                listEntity = listJsonLsit.get(i);
                                recommendEntity = gson.fromJson(listEntity.getAsJsonObject(), MovementEntity.class);
                                recommendEntity.setCommentEntityList();
                                recommendEntity.setImgList();
                                recommendEntity.setDianZanEntityList();
                                pageList.add(recommendEntity);
                            }
                            // Advanced before handler applies the page, so the next load-more asks
                            // for the following page; empty or failed replies leave it unchanged.
                            currentPage++;
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            msg.obj = pageList;
                            handler.sendMessage(msg);
                        }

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
        // Skipped while a load-more request is open; otherwise ends load-more before the list is
        // replaced from page 1.
        if (isLoading) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        // Restarting at page 1 in replace mode makes the reply overwrite the list; an empty first
        // page leaves it empty.
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to the Umeng analytics agent, which pairs the two
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
