/*
 * Runs a chat room screen that shows messages as scrolling danmaku in three DanMuBarrView
 * containers registered with one DanMuHelper, fed through addDanMu for live room messages,
 * addDanMuToHistory for server history and addDanMuToMe for the user's own sends. Callbacks and
 * timer tasks hand their results to handler as Message objects, and handler applies them on the
 * main thread or starts worker threads that feed saved messages to the helper with a pause between
 * items. onCreate binds views, registers for chat room events, enters the room when logged in,
 * requests the member count and starts a repeating history fetch. onDestroy leaves the room and
 * cancels the timers. Room messages carry a DanMuNewEntity encoded as JSON text.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.TextWatcherAdapter;
import com.dorladex.zenggu.entity.Barrage;
import com.dorladex.zenggu.entity.DanMuNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.roomBarrage.DanMuBarrView;
import com.dorladex.zenggu.roomBarrage.DanMuHelper;
import com.dorladex.zenggu.roomBarrage.DanmakuEntity;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.FormBody;

public class ChatRoomActivity extends AppCompatActivity {

    /**
     * Fields with BindView are assigned by ChatRoomActivity$$ViewBinder during ButterKnife.bind in
     * onCreate; they must stay non-private for that class to write them.
     */
    @BindView(R.id.send_content)
    EditText send_content;
    @BindView(R.id.send_msg)
    TextView send_msg;
    @BindView(R.id.room_num)
    TextView room_num;
    @BindView(R.id.danmaku_container_room)
    DanMuBarrView danmaku_container_room;
    @BindView(R.id.danmu_history)
    DanMuBarrView danmu_history;
    @BindView(R.id.my_send_danmu)
    DanMuBarrView my_send_danmu;
    /**
     * Created in onCreate and released in onDestroy; addRoomDanmaku checks it for null before use.
     */
    private DanMuHelper mDanMuHelper;
    private List<Barrage> barrageList;
    /**
     * Set when enterRoom succeeds; sendRoomMsg creates a chat room conversation itself if this is
     * still null.
     */
    Conversation conv;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.danmu_continaer)
    RelativeLayout danmu_continaer;
    @BindView(R.id.room_background)
    ImageView room_background;
    @BindView(R.id.title_bg)
    LinearLayout title_bg;
    /**
     * Message.what codes for handler, each fixing what msg.obj holds: RECIVCEDANMU and SENDCONTENT
     * carry a JMessage message, GETROOMCOUNT and UPDATECOUNT an Integer member count where 0 marks
     * a failed lookup, and FIRSTRUN a List of DanMuNewEntity.
     */
    private static final int RECIVCEDANMU = 2018589744;
    private static final int SENDCONTENT = 2018589745;
    private static final int GETROOMCOUNT = 2018589746;//获取房间人数
    private static final int FIRSTRUN = 2018589747;
    private static final int UPDATECOUNT = 2018589748;

    /**
     * Replaced by a fresh list on the first chat room event and handed to handler as the FIRSTRUN
     * payload.
     */
    private List<DanMuNewEntity> mBarrages = new ArrayList<>();
    /**
     * True until the first ChatRoomMessageEvent arrives; that first batch is shown differently
     * from later ones.
     */
    private Boolean isFristEnter = true;
    private Boolean isEnterSuccess = false;
    View dianzanView;
    ImageView cat_user_info, close_view,dianzan_msg;
    LinearLayout dianzan_bg;
    /**
     * Created on the main thread with the no-arg constructor, so it uses the main looper and every
     * case runs there. The whole switch sits in a catch that logs and drops any error.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A fresh Gson and DanmakuEntity are made for each message; danmuEntity is only filled
            // in the SENDCONTENT case.
            Gson gson = new Gson();
            DanmakuEntity danmuEntity = null;
            try {
                danmuEntity = new DanmakuEntity();
                switch (msg.what) {
                    // Posted by getServerData after it has replaced danMuNewEntityList with parsed
                    // history.
                    case 20177704:
                        try {
                            // The list is walked on a new thread so the 800 ms pause between items
                            // does not block the main thread; with 10 entries the last is added
                            // about 7.2 s after the first. The for-each reads the field once, so a
                            // later swap of danMuNewEntityList by getServerData does not affect a
                            // walk already under way.
                            new Thread(new Runnable() {// 疯狂循环展示新的弹幕
                                @Override
                                public void run() {
                                    for (DanMuNewEntity barrage : danMuNewEntityList) {
                                        DanmakuEntity danmaku = new DanmakuEntity();
                                        danmaku.setAvatar(barrage.getHeadurl());
                                        danmaku.setType(1);
                                        danmaku.setText(barrage.getContent());
                                        danmaku.setName("");
                                        danmaku.setVip(barrage.getVip());
                                        // Level 2 marks history items; received room messages use
                                        // 1 and the user's own send uses 3.
                                        danmaku.setLevel(2);
                                        danmaku.setUserId(barrage.getUserid());
                                        danmaku.setCity(barrage.getArea());
                                        danmaku.setDianzanCount(barrage.getDianzan());
                                        danmaku.setMsgid(barrage.getId());
                                       addRoomDanmaku(danmaku);
                                        try {
                                            Thread.currentThread().sleep(800);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();

                        } catch (Exception e) {

                        }

                        break;
                    case RECIVCEDANMU:
                        try {
                            // The text content is the JSON of a DanMuNewEntity; a non-text or
                            // malformed message throws and is silently skipped.
                            DanMuNewEntity danMuNewEntity = gson.fromJson(((TextContent) ((cn.jpush.im.android.api.model.Message) msg.obj).getContent()).getText(), DanMuNewEntity.class);
                            DanmakuEntity danmaku = new DanmakuEntity();
                            danmaku.setAvatar(danMuNewEntity.getHeadurl());
                            danmaku.setType(1);
                            danmaku.setText(danMuNewEntity.getContent());
                            danmaku.setName("");
                            danmaku.setLevel(1);
                            danmaku.setVip(danMuNewEntity.getVip());
                            danmaku.setUserId(danMuNewEntity.getUserid());
                            danmaku.setCity(danMuNewEntity.getArea());
                            danmaku.setDianzanCount(danMuNewEntity.getDianzan());
                            danmaku.setMsgid(danMuNewEntity.getId());
                            mDanMuHelper.addDanMu(danmaku, false);
                        } catch (Exception e) {

                        }
                        break;
                    case SENDCONTENT:
                        try {
                            // Same decode as RECIVCEDANMU, but the city comes from
                            // ConfigSetting.city rather than the message and setDianzanCount gets
                            // "0".
                            DanMuNewEntity danMuNewEntity = gson.fromJson(((TextContent) ((cn.jpush.im.android.api.model.Message) msg.obj).getContent()).getText(), DanMuNewEntity.class);
                            danmuEntity.setAvatar(danMuNewEntity.getHeadurl());
                            danmuEntity.setType(1);
                            danmuEntity.setText(danMuNewEntity.getContent());
                            danmuEntity.setName("");

                            danmuEntity.setLevel(3);
                            danmuEntity.setVip(danMuNewEntity.getVip());
                            danmuEntity.setUserId(danMuNewEntity.getUserid());
                            danmuEntity.setCity(ConfigSetting.city);
                            danmuEntity.setDianzanCount("0");
                            danmuEntity.setMsgid(danMuNewEntity.getId());
                            mDanMuHelper.addDanMuToMe(danmuEntity, false);
                            // Clearing the input hides the send button through the text watcher,
                            // and moving focus to the title takes it off the input.
                            send_content.setText("");
                            title_name.requestFocus();
                        } catch (Exception e) {

                        }
                        // The toast sits outside the try, so it shows even when decoding the sent
                        // message failed.
                        MyToast.showToastShort("发送成功,弹幕装载中");
                        break;
                    case GETROOMCOUNT:
                        int roomcoont = new Random().nextInt(10);
                        // msg.obj comes from onCreate's room-info callback: the member count on
                        // success, 0 on failure.
                        if ((int) msg.obj == 0) {
                            // The sender never sets arg1, and a Message from obtain starts with
                            // arg1 at 0, so this path always takes the random branch below.
                            int num = msg.arg1;
                            if (num <= 0) {
                                LoggerUtils.E("聊天室人数", num + "--");
                                // nextInt(30) gives 0 to 29; % 21 keeps 0 to 20 and maps 21 to 29
                                // onto 0 to 8, then +10 makes the shown count 10 to 30, e.g. 25
                                // becomes 4 + 10 = 14.
                                num = (new Random().nextInt(30) % (30 - 10 + 1) + 10);
                                room_num.setText("在线人数:" + num);
                            } else {
                                room_num.setText("在线人数:" + num);
                            }
                        } else {
                            // A successful lookup shows the bare count without the prefix.
                            room_num.setText("" + (int) msg.obj);
                        }
                        // The repeating count refresh starts only after the first count arrives;
                        // each tick calls updateCOunt, whose result comes back as UPDATECOUNT.
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                updateCOunt();
                            }
                        };
                        // First run 30 000 ms after scheduling, then every 30 000 ms.
                        timer.schedule(timerTask, 1000 * 30, 1000 * 30);
                        break;
                    case FIRSTRUN:

                        try {
                            // Unchecked cast; onEventMainThread is the only sender of FIRSTRUN and
                            // always puts a List of DanMuNewEntity here.
                            List<DanMuNewEntity> barrages = (List<DanMuNewEntity>) msg.obj;
                            // Same paced feed as the history case but at one item per second and
                            // into addDanMu; the helper is called from this worker thread, not the
                            // main thread.
                            new Thread(new Runnable() {// 疯狂循环展示新的弹幕
                                @Override
                                public void run() {
                                    for (DanMuNewEntity barrage : barrages) {
                                        DanmakuEntity danmaku = new DanmakuEntity();
                                        danmaku.setAvatar(barrage.getHeadurl());
                                        danmaku.setType(1);
                                        danmaku.setText(barrage.getContent());
                                        danmaku.setName("");
                                        danmaku.setVip(barrage.getVip());
                                        danmaku.setLevel(1);
                                        danmaku.setUserId(barrage.getUserid());
                                        danmaku.setCity(barrage.getArea());
                                        danmaku.setDianzanCount(barrage.getDianzan());
                                        danmaku.setMsgid(barrage.getId());
                                        mDanMuHelper.addDanMu(danmaku, false);
                                        try {
                                            Thread.currentThread().sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();

                        } catch (Exception e) {
                            Log.e("出现问题", e.toString());
                        }

                        break;
                    case UPDATECOUNT:
                        // A failed lookup (obj 0) shows a random 0 to 9; a success shows the
                        // count.
                        int roomcont = new Random().nextInt(10);
                        if ((int) msg.obj == 0) {
                            room_num.setText("" + roomcont);
                        } else {
                            room_num.setText("" + (int) msg.obj);
                        }

                        break;
                }
            } catch (Exception e) {
                Log.e("ChatRoomActivity", e.toString());
            }

        }
    };
    Timer timer;
    TimerTask timerTask;
    TimerTask getDataTimerTask;
    Timer getDataTimer;
    /**
     * Replaced wholesale by each successful getServerData response and read by the history replay
     * thread.
     */
    private List<DanMuNewEntity> danMuNewEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        setStatusBarBg();
        // Alpha 50 out of 255 leaves the title background about 20 percent opaque; title_bg is
        // only usable here because ButterKnife.bind ran just above.
        title_bg.getBackground().setAlpha(50);
        // currentChatRoomEntity must already be set before this screen opens, or getName throws
        // here.
        String topic = RuntimeVariableUtils.getInstace().currentChatRoomEntity.getName();
        SpannableString spannableString = new SpannableString("今日话题:" + topic);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Only the five-character prefix is bold: the span runs from 0 to its length, and
        // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its end.
        spannableString.setSpan(styleSpan, 0, "今日话题:".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title_name.setText(spannableString);
        //注册聊天室消息接收  Register Message Receiver
        JMessageClient.registerEventReceiver(this);

        // Guests skip entering the room and see a random count of 10 to 30, though history is
        // still fetched below.
        if (LoginUtils.isLogin) {
            enterRoom();
        } else {
            int roomcoont = (new Random().nextInt(30) % (30 - 10 + 1) + 10);
            room_num.setText("" + roomcoont);
            MyToast.showToastShort("你当前没有登录，不能发送消息哦");
        }

        dianzanView = RelativeLayout.inflate(this, R.layout.dianzan_or_cat_userinfo, null);
        dianzan_bg = (LinearLayout) dianzanView.findViewById(R.id.dianzan_bg);
        dianzan_msg = (ImageView) dianzanView.findViewById(R.id.dianzan_msg);
        cat_user_info = (ImageView) dianzanView.findViewById(R.id.cat_user_info);
        close_view = (ImageView) dianzanView.findViewById(R.id.close_view);
        // The background URL comes from RuntimeVariableUtils.roomBg; any exception while starting
        // the load is ignored so the screen still opens.
        try {
            Glide.with(ChatRoomActivity.this).load(RuntimeVariableUtils.getInstace().roomBg).into(room_background);
        } catch (Exception e) {

        }

        barrageList = new ArrayList<>();
        danMuNewEntityList = new ArrayList<>();

        // Each view is prepared before it is added to the helper; onDestroy releases all three
        // views and then the helper.
        mDanMuHelper = new DanMuHelper(this);
        danmaku_container_room.prepare();
        danmu_history.prepare();
        my_send_danmu.prepare();
        mDanMuHelper.add(danmaku_container_room);
        mDanMuHelper.add(danmu_history);
        mDanMuHelper.add(my_send_danmu);

        // Shows the send button once the text holds at least one non-whitespace character and
        // hides it when the text is empty. Whitespace-only text leaves the button as it was, e.g.
        // typing "a" then replacing it with a space keeps it visible.
        send_content.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (send_content.getText().toString().length() > 0) {
                    String content = send_content.getText().toString().replaceAll("\\s", "");
                    if (content.length() > 0) {
                        send_msg.setVisibility(View.VISIBLE);
                    }
                } else {
                    send_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
        // Returns true for Enter key events so they count as handled; any other action returns
        // false and gets the default handling.
        send_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        ChatRoomNoVipCheckUtils.saveEnterTime();
        Set<Long> roomId = new HashSet<>();
        roomId.add(RuntimeVariableUtils.getInstace().ROOMID);
        // Asks for info on the single current room; the callback turns the result into a
        // GETROOMCOUNT message with 0 for a failed request. Any exception, such as an empty list,
        // is swallowed, so no count is posted and the refresh timer never starts.
        ChatRoomManager.getChatRoomInfos(roomId, new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> roomNumberList) {
                try {
                    Log.e("聊天室信息", roomNumberList.get(0).getTotalMemberCount() + "sss");
                } catch (Exception e) {

                }

                try {
                    Message message = Message.obtain();
                    message.what = GETROOMCOUNT;
                    if (responseCode == 0) {
                        message.obj = roomNumberList.get(0).getTotalMemberCount();
                    } else {
                        message.obj = 0;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {

                }
            }
        });

        // Logged-in users ask with count "0" and guests with "1"; the repeating fetch always uses
        // "1", and the server decides what each value selects.
        if (LoginUtils.isLogin) {
            getServerData("0");
        } else {
            getServerData("1");
        }

        getDataTimer = new Timer();
        getDataTimerTask = new TimerTask() {
            @Override
            public void run() {
                getServerData("1");
            }
        };
        // The first repeat runs 100 000 ms (100 s) after onCreate and then every 100 s, each time
        // replacing danMuNewEntityList and replaying it into history.
        getDataTimer.schedule(getDataTimerTask, 100000L, 100000L);

    }

    /**
     * On success it stores the room's conversation for sendRoomMsg and writes the room id under
     * ROOMEXIT in shared preferences, which exitRoom later overwrites. On failure it shows a toast
     * and finishes the screen on the UI thread.
     */
    public void enterRoom() {
        ChatRoomManager.enterChatRoom(RuntimeVariableUtils.getInstace().ROOMID, new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation result) {
                if (result != null) {
                    result.toString();
                }
                if (responseCode == 0) {
                    // 进入聊天室成功
                    MyToast.showToastShort("聊天室进入成功");
                    conv = JMessageClient.getChatRoomConversation(RuntimeVariableUtils.getInstace().ROOMID);
                    //在群组里面加入标识，退出群组后 将这个字段清空
                    SharedPrefencesUtils.getIstance().saveStringData("ROOMEXIT", RuntimeVariableUtils.getInstace().ROOMID + "");
                } else {
                    // 其他原因，进入聊天室失败
                    // Failed for other reasons
                    MyToast.showToastShort("聊天室进入失败,请重新进入");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });

                }
            }
        });
    }

    /**
     * From Lollipop on, lets the layout draw under a transparent status bar: the translucent flag
     * is cleared, the decor view is laid out fullscreen and stable, and the window is set to draw
     * the bar background so the transparent color takes effect. Older versions keep the default
     * bar.
     */
    public void setStatusBarBg() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //内容布局延伸到状态栏下
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }


    //去除特殊字符
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Every character in this class is removed: ASCII punctuation plus several full-width
        // marks. Letters, digits, whitespace, underscores and hyphens pass, so "hi!" becomes "hi"
        // while "a_b-c" is unchanged.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~@……&*（）——+|{}【】‘”“’]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Builds a DanMuNewEntity for the logged-in user, uploads it with upLoadMsgData and sends its
     * JSON as a text message to the room conversation. The local display happens only after the
     * send callback reports success, through SENDCONTENT. It requires LoginUtils.userLoginEntity
     * to be set, which OnCLick ensures by calling this only when logged in. Any exception is
     * logged and the message is dropped.
     */
    public void sendRoomMsg() {
        try {
            String resultContent = stringFilter(send_content.getText().toString());

            String t1 = send_content.getText().toString();
            // Input is rejected rather than cleaned: if filtering changed anything, nothing is
            // sent.
            if (!resultContent.equals(t1)) {
                MyToast.showToastShort("不能输入特殊字符");
            } else {
                // Covers sends made before enterRoom has succeeded.
                if (conv == null) {
                    conv = Conversation.createChatRoomConversation(RuntimeVariableUtils.getInstace().ROOMID);
                }
                // The message id is a short uuid followed by the user id; it becomes the msgid
                // carried with each danmaku.
                String nextID = PublicFunction.generateShortUuid()+ LoginUtils.userLoginEntity.getId();
                // Only newlines are removed from the sent text; other whitespace is kept.
                String content = send_content.getText().toString().replaceAll("\\n", "");
                DanMuNewEntity danMuNewEntity = new DanMuNewEntity();
                danMuNewEntity.setId(nextID);
                danMuNewEntity.setHeadurl(LoginUtils.userLoginEntity.getHeader());
                danMuNewEntity.setContent(content);
                danMuNewEntity.setUserid(LoginUtils.userLoginEntity.getId());
                danMuNewEntity.setRemark("");
                // vip is "1" only when the user's vip equals "1"; null or any other value gives
                // "0".
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    danMuNewEntity.setVip("1");
                } else {
                    danMuNewEntity.setVip("0");
                }
                danMuNewEntity.setTime(System.currentTimeMillis());
                danMuNewEntity.setGid(RuntimeVariableUtils.getInstace().ROOMID);
                danMuNewEntity.setDianzan("0");
                danMuNewEntity.setArea(ConfigSetting.city);
                Gson gson = new Gson();
                // The server copy is uploaded before the room send and whatever that send's
                // outcome.
                upLoadMsgData(danMuNewEntity);
                final cn.jpush.im.android.api.model.Message msg = conv.createSendTextMessage(gson.toJson(danMuNewEntity));
                if (msg != null) {
                    //发送聊天室消息回调  Send chat room message callback
                    msg.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Log.e("responseCode", responseCode + "sss");
                            if (responseCode == 0) {
                                Message message = Message.obtain();
                                message.what = SENDCONTENT;
                                // The sent message itself is the payload, so SENDCONTENT decodes
                                // the same JSON that went out.
                                message.obj = msg;
                                handler.sendMessage(message);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyToast.showToastShort("发送失败,尝试重新进入聊天室");
                                    }
                                });

                            }

                        }
                    });
                    JMessageClient.sendMessage(msg);

                } else {
                    MyToast.showToastShort("出现意外错误，请重新进入");
                }
            }
        } catch (Exception e) {
            Log.e("sendRoomMsg", e.toString());
        }


    }

    @Override
    protected void onDestroy() {
        // The leave request is asynchronous and its callback only writes preferences, so it does
        // not touch the views released below.
        super.onDestroy();
        //退出群组
        exitRoom();
        //取消注册消息接收 Cancel registration message receiver

        JMessageClient.unRegisterEventReceiver(this);
        try {
            danmu_history.release();
            danmaku_container_room.release();
            my_send_danmu.release();
            // timer and timerTask exist only once a GETROOMCOUNT message has arrived, hence the
            // null check; getDataTimer is set in onCreate.
            if (timerTask != null) {
                timerTask.cancel();
                timer.cancel();
            }
            if (getDataTimer != null) {
                getDataTimer.cancel();
                getDataTimerTask.cancel();
            }
            mDanMuHelper.release();
            System.gc();
            Glide.get(ChatRoomActivity.this).clearMemory();
        } catch (Exception e) {

        }
    }

    /**
     * Shared click target for the send button and the exit view. A guest tapping send is taken to
     * LoginDialogActivity instead. Exit leaves the room and finishes, and onDestroy then calls
     * exitRoom a second time.
     */
    @OnClick({R.id.exit_room, R.id.send_msg})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.send_msg:
                if (LoginUtils.isLogin) {
                    sendRoomMsg();
                } else {
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
                break;
            case R.id.exit_room:
                exitRoom();
                finish();
                break;
        }
    }

    /**
     * Asks the server to leave the current room and records the outcome under ROOMEXIT. On success
     * it stores user id, room id and "exitsuccess" joined by "A", e.g. user 42 in room 7 gives
     * "42A7Aexitsuccess"; on failure it stores just the room id, the same value enterRoom wrote.
     */
    public void exitRoom() {
        //退出群组
        try {
            //退出聊天室方法  QuitGrouup method
            ChatRoomManager.leaveChatRoom(RuntimeVariableUtils.getInstace().ROOMID, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        SharedPrefencesUtils.getIstance().saveStringData("ROOMEXIT", "");
                        SharedPrefencesUtils.getIstance().saveStringData("ROOMEXIT", LoginUtils.userLoginEntity.getId() + "A" + RuntimeVariableUtils.getInstace().ROOMID + "Aexitsuccess");
                    } else {
                        SharedPrefencesUtils.getIstance().saveStringData("ROOMEXIT", RuntimeVariableUtils.getInstace().ROOMID + "");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Run by the 30-second TimerTask; repeats onCreate's room-info request but posts UPDATECOUNT,
     * which shows a random 0 to 9 when the lookup fails.
     */
    public void updateCOunt() {
        Set<Long> roomId = new HashSet<>();
        roomId.add(RuntimeVariableUtils.getInstace().ROOMID);
        ChatRoomManager.getChatRoomInfos(roomId, new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> roomNumberList) {
                try {
                    Message message = Message.obtain();
                    message.what = UPDATECOUNT;
                    if (responseCode == 0) {
                        message.obj = roomNumberList.get(0).getTotalMemberCount();
                    } else {
                        message.obj = 0;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Posts the message fields as a form to Constant.saveInfor, only for logged-in users; both
     * callbacks are empty, so the outcome is ignored. headurl and userid come from the login
     * entity rather than the passed entity, and vip is recomputed with the same rule as
     * sendRoomMsg.
     */
    public void upLoadMsgData(DanMuNewEntity danMuNewEntity) {
        try {
            if (LoginUtils.isLogin) {
                String vip = "0";
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    vip = "1";
                }
                FormBody requestBody = new FormBody.Builder()
                        .add("id", danMuNewEntity.getId())
                        .add("headurl", LoginUtils.userLoginEntity.getHeader())
                        .add("content", danMuNewEntity.getContent())
                        .add("userid", LoginUtils.userLoginEntity.getId())
                        .add("remark", "")
                        .add("vip", vip)
                        .add("gid", RuntimeVariableUtils.getInstace().ROOMID + "")
                        .add("dianzan", "0")
                        .add("area", ConfigSetting.city)
                        .build();
                NetWorkUtil.defalutHttpsRequest(Constant.saveInfor, requestBody, new RequestCallBack() {
                    @Override
                    public void success(String result) {
                    }

                    @Override
                    public void faile() {
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Called from the history replay thread; does nothing if the helper is not set.
     */
    private void addRoomDanmaku(DanmakuEntity danmaku) {
        if(mDanMuHelper!=null) {
            mDanMuHelper.addDanMuToHistory(danmaku, false);
        }
    }

    private void hideAllDanMuView(boolean isHide) {
        if (danmaku_container_room != null) {
            danmaku_container_room.hideAllDanMuView(isHide);
        }
    }

    /**
     * JMessage delivers chat room events here on the main thread through its onEventMainThread
     * naming. The first event is treated as the backlog: its JSON-object messages are decoded into
     * one list and handed to FIRSTRUN to be paced out one per second. Each later event posts every
     * JSON-object message separately as RECIVCEDANMU, to be decoded in handler. Text that is not a
     * JSON object is skipped, while a non-text message throws on the cast and the catch drops the
     * rest of that batch.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        //取到消息事件并处理！！  Message events are taken and processed
        List<cn.jpush.im.android.api.model.Message> data = event.getMessages();
        try {
            // The flag is cleared before parsing, so a first batch that throws is not retried and
            // later events take the per-message path.
            if (isFristEnter) {
                isFristEnter = false;
                Gson gson = new Gson();
                mBarrages = new ArrayList<>();
                for (cn.jpush.im.android.api.model.Message msg : data) {
                    JsonElement element = new JsonParser().parse(((TextContent) msg.getContent()).getText());
                    if (element.isJsonObject()) {
                        DanMuNewEntity b = gson.fromJson(((TextContent) msg.getContent()).getText(), DanMuNewEntity.class);
                        mBarrages.add(b);
                    }
                }
                Message message = Message.obtain();
                message.what = FIRSTRUN;
                message.obj = mBarrages;
                handler.sendMessage(message);
            } else {
                for (cn.jpush.im.android.api.model.Message msg : data) {
                    JsonElement element = new JsonParser().parse(((TextContent) msg.getContent()).getText());

                    if (element.isJsonObject()) {
                        Message message = Message.obtain();
                        message.what = RECIVCEDANMU;
                        message.obj = msg;
                        handler.sendMessage(message);

                    }


                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches saved room messages from Constant.getChatMessage with the room id and the given
     * count flag. When the response's data field is a JSON array, its elements are decoded into a
     * new danMuNewEntityList and code 20177704 makes handler replay them. A non-array data, a
     * parse error or a failed request posts 20177703 instead.
     */
    public void getServerData(String count) {
        FormBody requestBody = new FormBody.Builder()
                .add("gid", RuntimeVariableUtils.getInstace().ROOMID + "")
                .add("count", count)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getChatMessage, requestBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    Log.e("弹幕数据", result);
                    DanMuNewEntity danMuNewEntity;
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    // A response without a data field gives null here, so the call throws and
                    // lands in the catch.
                    if (object.get("data").isJsonArray()) {
                        JsonArray array = object.get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        // A new list is built rather than cleared in place, so a replay thread
                        // already walking the old list is not disturbed.
                        danMuNewEntityList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            danMuNewEntity = gson.fromJson(array.get(i).getAsJsonObject(), DanMuNewEntity.class);
                            danMuNewEntityList.add(danMuNewEntity);
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 20177703;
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
        // MobclickAgent session tracking needs onResume and onPause paired for each period the
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
