/*
 * Shows a list of activity entries fetched from the server, opens a clicked entry's page in
 * BannerAdActivity, and offers a retry area when the request fails. onCreate binds the views,
 * attaches the adapter to the shared quWanEntities list and starts getServerData. The request
 * callback parses the response, appends entities to that list and posts a result code to handler.
 * handler then switches between the list and the retry area, closes the loading dialog and
 * refreshes the adapter. The same list object backs both the adapter and the click handler, so a
 * clicked position indexes straight into the fetched entries.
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
import com.dorladex.zenggu.customview.NoScrollListView;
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

public class HuoDongActivity extends AppCompatActivity {

    @BindView(R.id.reload_content)
    RelativeLayout reload_content;
    @BindView(R.id.quwei_list)
    NoScrollListView quwei_list;

    /**
     * Shared by the adapter, the item click listener and the request callback, which appends to
     * it.
     */
    private List<HuoDongEntity> quWanEntities;
    HuoDongListAdapter quWanListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong);
        ButterKnife.bind(this);
        quWanEntities = new ArrayList<>();
        quWanListAdapter = new HuoDongListAdapter(quWanEntities, this);
        quwei_list.setAdapter(quWanListAdapter);
        quwei_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Reports a view of the entry by its id, then passes its html url on. Any
                    // exception in these steps is printed and swallowed, so the page simply does
                    // not open.
                    PublicFunction.getIstance().uploadHttpsSee(quWanEntities.get(position).getId());
                    Intent intent = new Intent();
                    intent.putExtra("url", quWanEntities.get(position).getHtmlurl());
                    intent.setClass(HuoDongActivity.this, BannerAdActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        getServerData();
    }

    @OnClick({R.id.back_close, R.id.reload_content})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.reload_content:
                try {
                    // Retry sends a new request only when a network is connected; otherwise a
                    // short toast asks the user to check the network.
                    if (NetWorkUtil.isNetworkConnected(HuoDongActivity.this)) {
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

    // 20177703: 请求失败；20177704: 数据加载成功；201777059: 数据无效或解析失败
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created during construction on the main thread, so messages run on its
        // looper. That lets the network callback change views by posting a code instead of
        // touching them directly.
        public void handleMessage(android.os.Message msg) {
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
                // Invalid data only closes the dialog; the list and the retry area keep whatever
                // visibility they already had.
                case 201777059:
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
            }


        }
    };

    public void getServerData() {
        DialogUtils.getInstace().showLoadingDialog(HuoDongActivity.this);
        // Always requests page 1 with up to 50 rows and tag 1; no later pages are requested.
        FormBody formBody = new FormBody.Builder()
                .add("page", "1")
                .add("rows", "50")
                .add("tag", "1")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.screenwithtag, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {

                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    // If data is missing, get returns null and this line throws; the catch below
                    // turns that into the same invalid-data code as a non-array value.
                    if (jsonObject.get("data").isJsonArray() == true) {
                        JsonArray jsondata = jsonObject.get("data").getAsJsonArray();
                        Log.e("数据", response);
                        Gson gson = new Gson();
                        // Each array element is mapped to a HuoDongEntity with Gson and appended
                        // to the list; entries already in the list are kept.
                        for (int i = 0; i < jsondata.size(); i++) {
                            HuoDongEntity quWanEntity = gson.fromJson(jsondata.get(i).getAsJsonObject(), HuoDongEntity.class);
                            LoggerUtils.E("活动配置", quWanEntity.getAuthor() + "ss");
                            quWanEntities.add(quWanEntity);
                        }
                        // The success code is sent only after the whole array is parsed. A parse
                        // error part way through leaves the earlier entries in the list and sends
                        // the invalid-data code instead.
                        Message message = Message.obtain();
                        message.what = 20177704;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 201777059;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 201777059;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause to report the start and end of each session to the analytics agent.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
