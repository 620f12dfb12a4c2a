/*
 * Shows the logged-in user's profile and a paged list of that user's posts. onCreate binds views
 * and registers a receiver for user-info updates. If LoginUtils reports a login, onCreate then
 * sets up the RecyclerView adapter and requests the first page; otherwise it shows a toast and
 * finishes. getServerData posts page, rows and user id, parses the reply into tempMovementList and
 * hands the outcome to the handler under one of three codes. The handler then appends rows,
 * reports a failure, or adds a placeholder item and ends paging. isLoading and currentPage are
 * shared by the load-more listener and the request callback.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.TimeLinePostAdapter;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.FormBody;

public class MyInfoActivity extends AppCompatActivity {

    @BindView(R.id.user_head_bg)
    ImageView user_head_bg;
    @BindView(R.id.user_head)
    ImageView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.user_sex)
    ImageView user_sex;
    @BindView(R.id.post_count)
    TextView post_count;
    @BindView(R.id.time_line_container)
    RecyclerView time_line_container;
    private LinearLayoutManager linearLayoutManager;
    private List<MovementNewEntity> movementEntityList;
    TimeLinePostAdapter timeLinePostAdapter;
    /**
     * Pages are 1-based; currentPage moves forward only after a reply with at least one post, and
     * countRows is sent as the page size.
     */
    private int currentPage = 1;
    private int countRows = 10;
    /**
     * Set when a request starts and cleared on every reply path, so the load-more listener does
     * not start a second request while one is pending.
     */
    private Boolean isLoading = false;
    /**
     * Reused for every reply: it is cleared before each fill and sent as the message object, and
     * the handler copies its contents out.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * Holds the reply's msg field, which the handler shows as the post count after each successful
     * page.
     */
    private String postCount="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        // Registered before the login check, so the unregister in onDestroy has a matching
        // registration even when the activity finishes right away.
        registerBoradcastReceiver();
        if (LoginUtils.isLogin) {
            // Failures while loading the avatar or filling the profile are swallowed, so the list
            // setup below still runs.
            try {
                RequestOptions glideOptions = new RequestOptions();
                glideOptions.transform(new BlurTransformation(50, 5));
                // A blurred copy of the avatar fills the header background and the plain copy goes
                // into user_head; setUserInfo loads user_head again through ImageLoadUtils.
                Glide.with(this).load(LoginUtils.userLoginEntity.getHeader()).apply(glideOptions).into(user_head_bg);
                Glide.with(this).load(LoginUtils.userLoginEntity.getHeader()).into(user_head);
                setUserInfo();
            } catch (Exception e) {
            }
            linearLayoutManager = new LinearLayoutManager(this);
            // This exact list instance backs the adapter; the handler appends to it and calls
            // notifyDataSetChanged, so it must not be replaced.
            movementEntityList = new ArrayList<>();
            timeLinePostAdapter = new TimeLinePostAdapter(this, R.layout.time_line_item_layout, movementEntityList);
            time_line_container.setLayoutManager(linearLayoutManager);
            time_line_container.setAdapter(timeLinePostAdapter);
            // The adapter calls req when the list scrolls to its end, and req fetches the next
            // page.
            timeLinePostAdapter.setOnLoadMoreListener(req, time_line_container);
            timeLinePostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // Placeholder items carry systemInfo as their htmlcontent and only show a
                        // toast. Any exception here, such as from a null field, is logged and the
                        // tap is ignored.
                        if (movementEntityList.get(position).getHtmlcontent().equals("systemInfo")){
                            MyToast.showToastShort("该项没有可查看内容");
                            return;
                        }
                        // The chosen post reaches PostDetailsActivity through the shared
                        // RuntimeVariableUtils instance rather than through the Intent.
                        RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                        ActivityUtils.openActivity(MyInfoActivity.this, PostDetailsActivity.class);
                    } catch (Exception e) {
                        LoggerUtils.E("UserInfoActivity跳转", e.toString());
                    }
                }
            });
            getServerData(currentPage, countRows);
        } else {
            MyToast.showToastShort("您当前未登录");
            finish();
        }
    }

    //响应事件
    @OnClick({R.id.back_close, R.id.edit_info})
    public void OnClick(View view) {
        // Both bound views share this handler; back_close closes the screen and edit_info opens
        // the editor.
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.edit_info:
                ActivityUtils.openActivity(MyInfoActivity.this, EditUserInfoActivity.class);
                break;
        }

    }

    //--------------------------------------广播设置模式-----------------------------------------------------
    //注册广播接收者
    public void registerBoradcastReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(BroadCastConstant.USERINFOUPDATE);   //用户信息更新的广播
        registerReceiver(baseReflashRecevier, intentfilter);
    }

    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the avatar and profile text from the current LoginUtils state, the same
            // steps onCreate runs, so edits made elsewhere show up without reopening the screen.
            if (intent.getAction().equals(BroadCastConstant.USERINFOUPDATE)) {
                try {
                    RequestOptions glideOptions = new RequestOptions();
                    glideOptions.transform(new BlurTransformation(50, 5));
                    Glide.with(MyInfoActivity.this).load(LoginUtils.userLoginEntity.getHeader()).apply(glideOptions).into(user_head_bg);
                    Glide.with(MyInfoActivity.this).load(LoginUtils.userLoginEntity.getHeader()).into(user_head);
                    MyInfoActivity.this.setUserInfo();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * umeng设置
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be reported in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Does nothing when no user is logged in, so the fields keep whatever they last showed.
     */
    public void setUserInfo() {
        if (LoginUtils.isLogin) {
            ImageLoadUtils.glideZbPhoto(this, LoginUtils.userLoginEntity.getHeader(), user_head);
            user_name.setText(LoginUtils.userLoginEntity.getNickname());
            // A null or empty sex hides the icon. Text containing 男 or 女
            // picks an icon; any other text hides it.
            if (LoginUtils.userLoginEntity.getSex() != null && !LoginUtils.userLoginEntity.getSex().equals("")) {
                user_sex.setVisibility(View.VISIBLE);
                if (LoginUtils.userLoginEntity.getSex().contains("男")) {
                    user_sex.setImageResource(R.mipmap.male);
                } else if (LoginUtils.userLoginEntity.getSex().contains("女")) {
                    user_sex.setImageResource(R.mipmap.female);
                } else {
                    user_sex.setVisibility(View.GONE);
                }
            } else {
                user_sex.setVisibility(View.GONE);
            }
            // An age of "25" is shown as "25岁"; a null or empty age clears the text.
            if (LoginUtils.userLoginEntity.getAge() != null && !LoginUtils.userLoginEntity.getAge().equals(""))
                user_age.setText(LoginUtils.userLoginEntity.getAge() + "岁");
            else user_age.setText("");
        }
    }

    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // When offline the request is skipped and nothing else happens.
            if (NetWorkUtil.isNetworkConnected(MyInfoActivity.this)) {
                LoggerUtils.E("RequestLoadMoreListener", "执行--");
                if (!isLoading) {
                    isLoading = true;
                    getServerData(currentPage, countRows);
                }
            }
        }
    };

    /**
     * Does not touch the list itself; each outcome is posted to the handler, which updates the
     * adapter.
     */
    public void getServerData(int page, int rows) {
        // Set here too because onCreate calls this directly, without going through the guard in
        // req.
        isLoading = true;
        FormBody requestBody = new FormBody.Builder()
                .add("page", "" + page)
                .add("rows", "" + rows)
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getmyselfmovement, requestBody, new RequestCallBack() {
            @Override
            public void success(String statuString) {
                // A null body only clears isLoading, and the parse branch below is skipped.
                if (statuString == null) isLoading = false;
                try {
                    LoggerUtils.E("我的帖子数据", statuString);
                    if (statuString != null) {
                        JsonObject jsonObject = new JsonParser().parse(statuString).getAsJsonObject();
                        postCount=jsonObject.get("msg").getAsString();
                        JsonArray jsonArray =  null;
                        try {
                            // A data field that is missing or is not an array lands in the catch
                            // below and takes the same no-data path as an empty array.
                            jsonArray = jsonObject.get("data").getAsJsonArray();
                            if (jsonArray.size() == 0){
                                tempMovementList.clear();
                                Message message = Message.obtain();
                                // The handler treats this code as no data and appends the
                                // placeholder entry.
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            //加入系统消息
                            tempMovementList.clear();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }
                        // For example, page 1 with rows 10 that returns 10 posts fills the list
                        // with 10 entities and moves currentPage to 2.
                        tempMovementList.clear();
                        Gson gson = new Gson();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject js = jsonArray.get(i).getAsJsonObject();
                                MovementNewEntity movementEntity = gson.fromJson(js, MovementNewEntity.class);
                                // These two calls fill fields the adapter needs and that Gson does
                                // not set, so each parsed entity needs them before display.
                                movementEntity.setItemType();
                                movementEntity.setImgList();
                                tempMovementList.add(movementEntity);
                            }
                            currentPage += 1;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = tempMovementList;
                        handler.sendMessage(message);
                        isLoading = false;
                    }
                } catch (Exception e) {
                    // Any parse error, including a body that is not a JSON object, is reported to
                    // the handler as a failed load.
                    isLoading = false;
                    Message message = Message.obtain();
                    message.what = 20177703;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                // A transport failure takes the same failed-load path as a parse error.
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 20177704:{//正常请求-------------------------
                    post_count.setText(postCount+"帖子");
                    // addAll copies the items, so a later clear of tempMovementList does not
                    // remove rows already shown.
                    movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                    timeLinePostAdapter.notifyDataSetChanged();
                    timeLinePostAdapter.loadMoreComplete();
                }break;
                case 20177703://请求失败-------------------------
                    MyToast.showToastShort("加载失败稍后重试");
                    // loadMoreFail leaves the adapter's load-more footer in a failed state instead
                    // of a finished one.
                    timeLinePostAdapter.loadMoreFail();
                    break;
                case 201777059:{//请求没有数据------------------------------
                    // The placeholder is built from the user's id and creation time and marked
                    // systemInfo, so item clicks ignore it. An empty later page appends it after
                    // the existing posts.
                    MovementNewEntity movementNewEntity=new MovementNewEntity();
                    movementNewEntity.setId(LoginUtils.userLoginEntity.getId());
                    movementNewEntity.setContentTxt("加入碎屏");
                    movementNewEntity.setFabutime(LoginUtils.userLoginEntity.getCreatetime());
                    movementNewEntity.setClicknum("0");
                    movementNewEntity.setKind("TEXT");
                    movementNewEntity.setImgList();
                    movementNewEntity.setHtmlcontent("systemInfo");
                    movementEntityList.add(movementNewEntity);
                    timeLinePostAdapter.notifyDataSetChanged();
                    timeLinePostAdapter.loadMoreComplete();
                    // After the placeholder, loadMoreEnd stops further load-more requests.
                    timeLinePostAdapter.loadMoreEnd(false);
                }break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made at the start of onCreate.
        unregisterReceiver(baseReflashRecevier);
    }
}
