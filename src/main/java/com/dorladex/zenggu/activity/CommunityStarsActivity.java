/*
 * Shows a list of HuoDongEntity items fetched from Constant.screenwithtag and opens the tapped
 * item's htmlurl in BannerAdActivity. onCreate binds the views, builds the adapter over the shared
 * quWanEntities list and calls getServerData. getServerData posts a form request and, in its
 * callback, parses the response's data array into that list. The callback reports its outcome to
 * handler only as a message code. handler then switches between the list and the reload panel,
 * closes the loading dialog and refreshes the adapter. Tapping reload_content repeats the request
 * only when a network is available.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.HuoDongListAdapter;
import com.dorladex.zenggu.entity.HuoDongEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CommunityStarsActivity extends AppCompatActivity {
    @BindView(R.id.quwei_list)
    ListView quwei_list;
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;
    /**
     * Built over quWanEntities in onCreate and refreshed from handler once a response has been
     * parsed.
     */
    HuoDongListAdapter quWanListAdapter;

    /**
     * Shared by the adapter, the item click listener and the request callback; getServerData only
     * ever appends to it.
     */
    private List<HuoDongEntity> quWanEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_stars);
        ButterKnife.bind(this);
        // The list must exist before the adapter is built on it and before getServerData adds to
        // it.
        quWanEntities = new ArrayList<>();
        quWanListAdapter = new HuoDongListAdapter(quWanEntities, CommunityStarsActivity.this);
        quwei_list.setAdapter(quWanListAdapter);

        quwei_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into quWanEntities; any exception, such as
                // an index out of range, is printed and the tap is ignored.
                try {
                    //统计点击数量
                    PublicFunction.getIstance().uploadHttpsSee(quWanEntities.get(position).getId());
                    Intent intent = new Intent();
                    // BannerAdActivity receives the item's page address under the key "url".
                    intent.putExtra("url", quWanEntities.get(position).getHtmlurl());
                    intent.setClass(CommunityStarsActivity.this, BannerAdActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first load runs without the network check that the reload button applies.
        getServerData();
    }

    @OnClick({R.id.back_close, R.id.reload_content})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.reload_content:
                try {
                    // With no network, a short toast asks the user to check and retry; no request
                    // is sent and no dialog is shown.
                    if (NetWorkUtil.isNetworkConnected(this)) {
                        getServerData();
                    } else {
                        MyToast.showToastShort("请检查网络后重试");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 20177703 means the request failed: show the reload panel and hide the list. 20177704
            // means an array was parsed: show the list and refresh it. 201777059 means the data
            // was not an array or failed to parse: only close the dialog, leaving visibility
            // unchanged.
            switch (msg.what) {
                case 20177703:
                    reload_content.setVisibility(View.VISIBLE);
                    quwei_list.setVisibility(View.GONE);
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
                case 20177704:
                    reload_content.setVisibility(View.GONE);
                    quwei_list.setVisibility(View.VISIBLE);
                    DialogUtils.getInstace().closeLoadingDialog();
                    quWanListAdapter.reflashData(quWanEntities);
                    break;
                case 201777059:
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
            }
        }
    };

    public void getServerData() {
        // Opened here and closed by handler for every outcome of the request.
        DialogUtils.getInstace().showLoadingDialog(CommunityStarsActivity.this);
        // page, rows and tag are fixed at 1, 50 and 2, so every call asks for the same first page.
        FormBody body = new FormBody.Builder()
                .add("page", "1")
                .add("rows", "50")
                .add("tag", "2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.screenwithtag, body, new RequestCallBack() {
            @Override
            public void success(String responseInfo) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo).getAsJsonObject();
                    // If data is missing, get returns null and isJsonArray throws; the catch turns
                    // this into the same 201777059 message as a non-array.
                    if (jsonObject.get("data").isJsonArray()) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        HuoDongEntity huoDongEntity;
                        Log.e("数据", responseInfo);
                        Gson gson = new Gson();
                        // Each element is mapped with Gson and appended after the entries already
                        // in the list.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                            huoDongEntity = gson.fromJson(jsonObject1, HuoDongEntity.class);
                            LoggerUtils.E("活动配置", huoDongEntity.getAuthor() + "ss");
                            quWanEntities.add(huoDongEntity);
                        }
                        // The adapter is refreshed in handler, not here, so the list view is only
                        // touched on the handler's thread.
                        Message msgdata = Message.obtain();
                        msgdata.what = 20177704;
                        handler.sendMessage(msgdata);
                    } else {
                        Message msgdata = Message.obtain();
                        msgdata.what = 201777059;
                        handler.sendMessage(msgdata);
                    }
                } catch (Exception e) {
                    Message msgdata = Message.obtain();
                    msgdata.what = 201777059;
                    handler.sendMessage(msgdata);
                }

            }

            @Override
            public void faile() {
                Message msgdata = Message.obtain();
                // A failed request is the only path that reveals the reload panel.
                msgdata.what = 20177703;
                handler.sendMessage(msgdata);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The Umeng session calls are paired, one in onResume and one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
