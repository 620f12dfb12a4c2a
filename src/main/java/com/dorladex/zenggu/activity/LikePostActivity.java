/*
 * Shows a paged list of the users who liked the post held in RuntimeVariableUtils'
 * movementNewEntity, and opens UserInfoActivity with a row's user id when that row is tapped.
 * onCreate binds the views, then initNewData builds the adapter over dianZanEntityList and
 * requests page 1, while the adapter's load-more listener requests later pages. getServerData
 * posts form fields to Constant.newgetDianzan, and its callback parses the JSON "data" array into
 * tempMovementList. The callback then sends a message to handler, which updates the list and the
 * adapter's load-more state. isLoading keeps requests from overlapping, and currentPage advances
 * only after a non-empty page.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.CatDianZanAdapter;
import com.dorladex.zenggu.entity.DianZanEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 点赞人员列表
 */

public class LikePostActivity extends AppCompatActivity {
    @BindView(R.id.like_list)
    RecyclerView like_list;

    CatDianZanAdapter catDianZanAdapter;
    List<DianZanEntity> dianZanEntityList;
    LinearLayoutManager linearLayoutManager;

    /**
     * 1-based number of the next page to request; after two non-empty pages it is 3.
     */
    private int currentPage = 1;
    /**
     * Page size, sent as the "rows" form field.
     */
    private int countRows = 15;
    /**
     * Set before each request and cleared when its callback ends, so req skips load-more calls
     * while a request is pending.
     */
    private Boolean isLoading = false; //是否正在加载数据
    MovementNewEntity movementNewEntity;

    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * Buffer for one page's parsed rows; it is cleared before each parse, and the same list object
     * is sent as msg.obj.
     */
    List<DianZanEntity> tempMovementList = new ArrayList<DianZanEntity>();
    /**
     * Runs when the adapter asks for more rows, and does nothing while offline or while a request
     * is pending.
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(LikePostActivity.this)) {
                if (!isLoading) {
                    isLoading = true;
                    getServerData(currentPage, countRows);
                }
            }
        }
    };

    /**
     * Created during field initialization, so it handles messages on the looper of the thread that
     * constructs the activity; network results reach the adapter only through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a parse error or a request failure; it closes the loading footer
                // without adding rows, so a later load-more can retry the same page.
                case 20177703: //关闭上拉刷新
                    catDianZanAdapter.loadMoreComplete();
                    break;
                // Appends the page to the adapter's backing list, refreshes the view and ends the
                // current load-more.
                case 20177704://新加数据
                    dianZanEntityList.addAll((List<DianZanEntity>) msg.obj);
                    catDianZanAdapter.notifyDataSetChanged();
                    catDianZanAdapter.loadMoreComplete();
                    break;
                // Sent for an empty or missing "data" array, so the adapter stops requesting
                // further pages.
                case 201777059://加载完成
                    catDianZanAdapter.loadMoreEnd(false);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_post);
        ButterKnife.bind(this);
        initNewData();
    }

    /**
     * movementNewEntity must be read before the first getServerData call, because the request uses
     * its id. The adapter must also be attached before any rows arrive.
     */
    private void initNewData(){
        try {
            dianZanEntityList = new ArrayList<>();
            catDianZanAdapter = new CatDianZanAdapter(this, R.layout.cat_dianzan_item_layout, dianZanEntityList);

            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            like_list.setLayoutManager(linearLayoutManager);
            like_list.setAdapter(catDianZanAdapter);

            // Passing like_list lets the adapter fire req as the list scrolls toward its end.
            catDianZanAdapter.setOnLoadMoreListener(req, like_list);
            movementNewEntity = RuntimeVariableUtils.getInstace().movementNewEntity;

            catDianZanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent();
                    intent.setClass(LikePostActivity.this, UserInfoActivity.class);
                    // position indexes dianZanEntityList, the same list the adapter displays.
                    intent.putExtra("userid", dianZanEntityList.get(position).getUserId());
                    startActivity(intent);
                }

            });
            getServerData(currentPage, countRows);

        }catch (Exception e){
            e.printStackTrace();
         }
    }

    @OnClick({R.id.back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
            break;
        }
    }

    /**
     * 分页获取服务器数据
     *
     * @param page
     * @param row
     */
    public void getServerData(int page, int row) {
        // Set here as well because the first call from initNewData does not go through req.
        isLoading = true;
        // Numbers are sent as strings; for page 2 with 15 rows the fields are "2", "15" and the
        // post's id.
        FormBody requestBody = new FormBody.Builder()
                .add("page", page+"")
                .add("rows", row+"")
                .add("id", movementNewEntity.getId())
                .build();

        // Results go back through handler messages instead of updating the adapter from the
        // callback.
        NetWorkUtil.defalutHttpsRequest(Constant.newgetDianzan, requestBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                try {
                    Log.e("数据",json+"ss");
                    if(json != null) {
                        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                        JsonArray jsonData = null;
                        try {
                            // A missing "data" key or a non-array value throws; the catch below
                            // treats that like an empty page and ends paging.
                            jsonData = jsonObject.get("data").getAsJsonArray();
                            if (jsonData.size() == 0) {
                                tempMovementList.clear();
                                Message msgdata = Message.obtain();
                                msgdata.what = 201777059;
                                msgdata.obj = tempMovementList;
                                handler.sendMessage(msgdata);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            Message msgdata = Message.obtain();
                            msgdata.what = 201777059;
                            msgdata.obj = tempMovementList;
                            handler.sendMessage(msgdata);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        tempMovementList.clear();
                        if (jsonData.size() > 0) {
                            for (int i = 0; i < jsonData.size(); i++) {
                                DianZanEntity tempEntity = gson.fromJson(jsonData.get(i).getAsJsonObject(), DianZanEntity.class);
                                tempMovementList.add(tempEntity);
                            }
                            // Advanced only after rows were added; for example, a 15-row page 1
                            // makes the next request ask for page 2.
                            currentPage++;
                        }
                        Message msgdata = Message.obtain();
                        msgdata.what = 20177704;
                        msgdata.obj = tempMovementList;
                        handler.sendMessage(msgdata);
                        isLoading = false;
                    }
                } catch (Exception e) {
                    // A parse failure leaves currentPage unchanged, so the next load-more asks for
                    // the same page again.
                    isLoading = false;
                    Message msgdata = Message.obtain();
                    msgdata.what = 20177703;
                    handler.sendMessage(msgdata);
                }
            }

            @Override
            public void faile() {
                // A request failure is handled like a parse failure: the footer closes and the
                // page is not advanced.
                isLoading = false;
                Message msgdata = Message.obtain();
                msgdata.what = 20177703;
                handler.sendMessage(msgdata);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking expects each onResume to be paired with the onPause below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
