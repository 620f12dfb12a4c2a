/*
 * Shows a paged list of entries fetched from a server: pull-to-refresh reloads page one, and
 * reaching the end of the list loads the next page. getServerData posts the page number and row
 * count, and its callback parses the JSON data array into entities. It then sends one of three
 * message codes to a Handler, which stops the spinner and then replaces the list, appends to it,
 * or marks loading as ended or failed. currentRefalshType, currentPage and isLoading are shared by
 * the refresh path, the load-more listener and that callback. Tapping an entry records a count and
 * opens one of two editor screens, chosen by the entry's style.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.ZhuangBiAdapter;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.custormview.SharedButton;
import com.dorladex.zenggu.entity.ZhuangBiEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.ZhuangBiUnLockListesner;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.PayUtils;
import com.dorladex.zenggu.utils.SharedUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ZhuangBiActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zhuangbi_container)
    RecyclerView zhuangbi_container;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.shared_app_btn)
    SharedButton shared_app_btn;
    private LinearLayoutManager linearLayoutManager;
    private List<ZhuangBiEntity> movementEntityList;
    ZhuangBiAdapter communityAdapter;
    /**
     * Holds "DOWNReflash" for a refresh, which replaces the list, or "UPReflash" for load-more,
     * which appends; the handler reads it to decide how to apply a page.
     */
    private String currentRefalshType = "DOWNReflash";
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page parses, so an
     * empty or failed load asks for the same page next time.
     */
    private int currentPage = 1;
    private int countRows = 10;
    /**
     * Set while a load-more request is running so that repeated end-of-list callbacks don't start
     * overlapping requests.
     */
    private Boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_bi);
        // Must run before any bound view is used, since the fields below are null until bind fills
        // them.
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        movementEntityList = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter is given movementEntityList itself, so the handler's clear and addAll on
        // that list are what the adapter shows.
        communityAdapter = new ZhuangBiAdapter(this, R.layout.zhuangbi_item_layout, movementEntityList);
        zhuangbi_container.setLayoutManager(linearLayoutManager);
        zhuangbi_container.setAdapter(communityAdapter);
        communityAdapter.setOnLoadMoreListener(req, zhuangbi_container);
        setCLick();
        // Posting waits until the layout is attached, so the spinner can show; this first load
        // runs as a refresh because currentRefalshType starts as "DOWNReflash".
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });

        shared_app_btn.setData(this, SharedUtils.getShareBoardlistener(this,umShareListener),2);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /*
以下为 加载数据
 */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(ZhuangBiActivity.this) == false) {
                return;
            }
            if (isLoading) {
                return;
            }
            isLoading = true;
            currentRefalshType = "UPReflash";
            // Pull-to-refresh is disabled while appending, so a refresh can't reset currentPage
            // mid-load; the handler enables it again on every outcome.
            mSwipeRefreshLayout.setEnabled(false);
            // currentPage already points past the last loaded page; after the first page it is 2.
            getServerData(currentPage, countRows);
        }
    };

    //进行网络请求
    public void getServerData(int pageNum, int pageCount) {


        // Sent as form fields; for example, the first load-more after the first page sends page=2
        // and rows=10.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", pageNum + "");
        builder.add("rows", pageCount + "");
        builder.add("version",5+"");

        FormBody formBody = builder.build();
        // The callback changes no views: it only parses and updates paging state, and hands
        // results to handler, which makes all UI changes.
        NetWorkUtil.defalutHttpsRequest(Constant.getzhuangbi, formBody, new RequestCallBack() {
            @Override
            public void success(String string) {
                try {
                    if (string != null) {
                        final JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                        JsonArray data = null;
                        // A missing or non-array data field is treated like an empty page and
                        // sends the same end-of-list code, 201777059.
                        try {
                            data = jsonObject.get("data").getAsJsonArray();
                            Log.e("当前数据", jsonObject.toString() + "ssss");
                            if (data.size() == 0) {
                                tempMovementList.clear();
                                Message message = Message.obtain();
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        if (data.size() > 0) {

                            // tempMovementList is cleared and refilled for each page and then sent
                            // as message.obj; the handler copies its items into movementEntityList
                            // and does not keep it.
                            tempMovementList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                ZhuangBiEntity movementEntity = gson.fromJson(data.get(i).getAsJsonObject(), ZhuangBiEntity.class);
                                tempMovementList.add(movementEntity);
                            }
                            // Advances only after a non-empty page, for example from 1 to 2.
                            currentPage++;
                            Message message = Message.obtain();
                            message.what = 20177704;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                        }
                        isLoading = false;
                    }
                } catch (Exception e) {
                    isLoading = false;
                    Message message = Message.obtain();
                    message.what = 20177703;
                    handler.sendMessage(message);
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

    List<ZhuangBiEntity> tempMovementList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("static-access")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: stop the spinner; only a load-more gets loadMoreFail, and a failed
                // refresh leaves the current list as it is.
                case 20177703:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        communityAdapter.loadMoreFail();
                    }
                    break;
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Sent for an empty page in either mode, so load-more stops until a refresh
                    // brings in a new adapter.
                    communityAdapter.loadMoreEnd(false);
                    break;
                case 20177704:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A refresh builds a new adapter over the same list and attaches the load-more
                    // and item-click listeners again, because both belong to the adapter instance.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        zhuangbi_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<ZhuangBiEntity>) msg.obj);
                        communityAdapter = new ZhuangBiAdapter(ZhuangBiActivity.this, R.layout.zhuangbi_item_layout, movementEntityList);
                        zhuangbi_container.setLayoutManager(linearLayoutManager);
                        zhuangbi_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, zhuangbi_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")) {
                        // Load-more appends to the list the adapter already shows and then tells
                        // it that loading finished.
                        movementEntityList.addAll((List<ZhuangBiEntity>) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    //条目点击事件
    public void setCLick() {
        // Has to run again every time communityAdapter is replaced, because this listener belongs
        // to the adapter.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The count is recorded before the screen opens; only errors from openActivity are
                // caught and logged.
                PublicFunction.getIstance().addCountZhuangbi(movementEntityList.get(position).getId());
                try {
                    openActivity(position);
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }

            }
        });
    }

    public void openActivity(int postion) {
        Intent intent = new Intent();
        // The selected entity is passed through a shared field on RuntimeVariableUtils, not as an
        // intent extra.
        RuntimeVariableUtils.getInstace().currentZhuangbiEntity = movementEntityList.get(postion);
        // Style "img" opens ZhuangBiImgCreatActivity; a null style or any other value opens
        // ZhuangBiCreatActivity.
        if (movementEntityList.get(postion).getStyle() != null&&movementEntityList.get(postion).getStyle().equals("img")) {
            intent.setClass(this, ZhuangBiImgCreatActivity.class);
        }else{
            intent.setClass(this, ZhuangBiCreatActivity.class);
        }

        startActivity(intent);
    }

    public void showPayDialog() {
        SpDialogUtils.getIstance().showDialogPayUnLock(this, new ZhuangBiUnLockListesner() {
            @Override
            public void unLock() {
                // On unlock it sets the pay-item key, closes the unlock dialog, and then opens the
                // payment dialog.
                ConfigSetting.forPayItem = "zhuangbipay";
                SpDialogUtils.getIstance().closePayUnLockDialog();
                new PayUtils(ZhuangBiActivity.this).showPayDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is marked as ended before the reload; a non-empty first page then builds a new
        // adapter that has load-more attached again.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        // A refresh always starts again from page 1 in replace mode.
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    /**
     * Only a successful share gives feedback, a toast; start, error and cancel do nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        //页面统计

        MobclickAgent.onResume( this ); //统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        //页面统计

        MobclickAgent.onPause( this ); //统计时长
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Passes activity results on to the share SDK, so shares that come back through another
        // app's activity can finish and reach umShareListener.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data );

    }
}
