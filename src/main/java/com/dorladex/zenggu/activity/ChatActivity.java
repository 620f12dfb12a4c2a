/*
 * Runs a one-to-one chat screen for a single peer. onCreate reads the peer id from the intent,
 * opens or creates the JMessage single conversation, fills a ChatSingleAdapter-backed list and
 * wires the BQMM edit view, emoji keyboard and send button. Text, mixed emoji text and large
 * stickers come back through the BQMM send listener, are sent through JMessageClient and are
 * appended to the list immediately. Picked images are sent asynchronously and reported through the
 * Handler. Incoming messages arrive through the registered event receiver and are shown only when
 * they come from this peer and app key. onResume and onPause enter and leave the conversation, and
 * onDestroy unregisters the receiver that onCreate registered.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.sdk.BQMMMessageHelper;
import com.melink.bqmmsdk.sdk.IBqmmSendMessageListener;
import com.melink.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.melink.bqmmsdk.ui.keyboard.IGifButtonClickListener;
import com.melink.bqmmsdk.widget.BQMMEditView;
import com.melink.bqmmsdk.widget.BQMMSendButton;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.ChatSingleAdapter;
import com.dorladex.zenggu.adapter.TextWatcherAdapter;
import com.dorladex.zenggu.interfaces.KeyboardChangeListener;
import com.dorladex.zenggu.utils.BQMMutils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.FormBody;

public class ChatActivity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_face)
    ImageView btn_face;
    @BindView(R.id.more_action)
    ImageView more_action;
    @BindView(R.id.et_sendmessage)
    BQMMEditView et_sendmessage;//自定义edittext输入框
    @BindView(R.id.btn_send)
    BQMMSendButton btn_send;//点击发送按钮
    @BindView(R.id.bqmm_keyboard)
    BQMMKeyboard bqmm_keyboard;//自定义表情键盘
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.chat_content)
    ListView chat_content;
    @BindView(R.id.more_action_layout)
    LinearLayout more_action_layout;
    @BindView(R.id.select_photo)
    LinearLayout select_photo;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Reports soft keyboard show and hide to onKeyboardChange; it is created in onCreate and
     * destroyed in onDestroy.
     */
    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * The peer's user name from the "targetId" extra; it is the key for the conversation lookup,
     * the cached avatar, the avatar request and image messages.
     */
    private String userId;//用户id

    InputMethodManager inputMethodManager;

    ChatSingleAdapter chatSingleAdapter;
    Conversation conversation;
    private Boolean isShowKeyBoard = false;
    private Queue<Message> mMsgQueue = new LinkedList<Message>();
    /**
     * Peer avatar URL, passed to the adapter. It starts from the "head" extra, is overridden by a
     * headMap entry when one exists, and is otherwise replaced later by the network response.
     */
    private String headUrl = "";

    /**
     * Message codes for the Handler, set by the image send callback; the two values only need to
     * differ from each other.
     */
    private final int IMAGESENDSUCCESS = 2018010645;
    private final int IMAGESENDFailed = 2018010646;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case IMAGESENDSUCCESS:
                    loading.setVisibility(View.GONE);
                    // On success the sent image is added to the adapter and the list scrolls to
                    // its end; on failure only the spinner is hidden and a toast is shown.
                    chatSingleAdapter.addImage((Message) msg.obj);
                    chat_content.setSelection(chatSingleAdapter.getCount());
                    break;
                case IMAGESENDFailed:
                    loading.setVisibility(View.GONE);
                    MyToast.showToastShort("图片发送失败");
                    break;


            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // An exception anywhere in this block skips the rest of the setup and closes the screen. The text
        // watcher and send listener below are attached either way.
        try {

            // Null when the extra is absent; the value is used unchanged for the conversation
            // lookup below.
            userId = getIntent().getStringExtra("targetId");
            headUrl = getIntent().getStringExtra("head");
            // Turns a missing or empty "head" extra into "", so the adapter is not handed null
            // from the intent.
            if (headUrl == null || headUrl.equals("")) {
                headUrl = "";
            }


            mKeyboardChangeListener = new KeyboardChangeListener(this);
            mKeyboardChangeListener.setKeyBoardListener(this);

            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            // Reuses an existing conversation for this peer and app key and creates one only when
            // none is found; the unread reset and the adapter below both use this object.
            conversation = JMessageClient.getSingleConversation(userId, ConfigSetting.JGAPPKEY);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(userId, ConfigSetting.JGAPPKEY);
            }
            // Zeroes the unread count, then broadcasts the refresh action so that any receiver
            // listening for it can reload its conversation data.
            conversation.setUnReadMessageCnt(0);
            PublicFunction.getIstance().sendBoadCast(this, "com.dorladex.zenggu.REFLASH_CONVERSION");

            // A cached avatar in headMap takes precedence over the intent's value, and its
            // presence also decides whether the network fetch below runs.
            if (RuntimeVariableUtils.getInstace().headMap.containsKey(userId)) {
                headUrl = RuntimeVariableUtils.getInstace().headMap.get(userId);
            }

            chatSingleAdapter = new ChatSingleAdapter(this, conversation, headUrl);
            chat_content.setAdapter(chatSingleAdapter);
            // Starts the list scrolled to the newest message.
            chat_content.setSelection(chatSingleAdapter.getCount());


            // A failure while setting the title is caught here, so it does not reach the outer
            // catch, which would close the screen.
            try {
                title_name.setText(PublicFunction.getEmoji(conversation.getTitle()));
            } catch (Exception e) {

            }

            // The BQMM instance is shared through BQMMutils, so this screen's edit view, keyboard
            // and send button are attached to it before load() is called.
            BQMMutils.bqmm.setEditView(et_sendmessage);
            BQMMutils.bqmm.setKeyboard(bqmm_keyboard, new IGifButtonClickListener() {
                @Override
                public void didClickGifTab() {

                }
            });
            // From here on, this activity receives MessageEvent through onEvent and retract and
            // receipt events through onEventMainThread until onDestroy unregisters it.
            JMessageClient.registerEventReceiver(this);
            BQMMutils.bqmm.setSendButton(btn_send);
            BQMMutils.bqmm.load();


            // The avatar is fetched only when it is not cached, and on a background thread because
            // the HTTPS request blocks.
            if (!RuntimeVariableUtils.getInstace().headMap.containsKey(userId)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            FormBody body = new FormBody.Builder()
                                    .add("userId", userId)
                                    .build();
                            // The response must be a JSON object whose "data" member is the URL
                            // string; any network or parse failure is swallowed, and the adapter
                            // keeps the headUrl it already has.
                            String response = NetWorkUtil.defalutHttpsRequests(Constant.getUserHeader, body);
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            headUrl = jsonObject.get("data").getAsString();
                            LoggerUtils.E("用户头像ss", headUrl + "--");
                            // The adapter update is posted to the UI thread, because it changes
                            // list rows.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    chatSingleAdapter.setHeadUrl(headUrl);
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.e("ChatActivity", "setup failed", e);
            finish();
        }


        // Swaps the send button and the more-action button by text length. For example, typing "a"
        // shows send and hides more, and deleting back to empty restores more and hides send.
        et_sendmessage.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                if (et_sendmessage.getText().toString().length() > 0) {
                    btn_send.setVisibility(View.VISIBLE);
                    more_action.setVisibility(View.GONE);
                } else {
                    btn_send.setVisibility(View.GONE);
                    more_action.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
            }
        });


        // The BQMM send button delivers its content here instead of through a click handler; each
        // path below sends a message and appends it to the list.
        BQMMutils.bqmm.setBqmmSendMsgListener(new IBqmmSendMessageListener() {
            @Override
            public void onSendMixedMessage(List<Object> mixedlist, boolean isMixedWithText) {
                String sendContent = BQMMMessageHelper.getMixedMessageString(mixedlist);
                Log.e("数据--", BQMMMessageHelper.getMixedMessageData(mixedlist).toString());
                // Both branches send the mixed-message string as a TextContent; the flag only
                // chooses which helper builds it.
                if (isMixedWithText) {
                    //图文混排
                    sendMixedText(sendContent, "emojitype");
                } else {
                    sendText(sendContent);
                }
            }

            @Override
            public void onSendFace(Emoji emoji) {
                Log.e("大表情", BQMMMessageHelper.getFaceMessageData(emoji).toString());
                // A large sticker is sent as a custom message that carries the face data's string
                // form.
                sendFaceText(BQMMMessageHelper.getFaceMessageData(emoji).toString(), "facetype");

            }
        });


    }


    /**
     * 发送文本消息
     *
     * @param sendContent 消息
     */
    private void sendText(String sendContent) {
        // The message is created in this conversation, handed to JMessageClient and appended to
        // the list right away, without waiting for a send result, so it appears even before
        // delivery completes.
        TextContent msgContent = new TextContent(sendContent);
        Message msg = conversation.createSendMessage(msgContent);

        JMessageClient.sendMessage(msg);
        chatSingleAdapter.addMsgFromReceiptToList(msg);
        chat_content.setSelection(chatSingleAdapter.getCount());
    }


    private void sendMixedText(String sendConent, String type) {
        //图文混排
        TextContent defaultContent;
        defaultContent = new TextContent(sendConent);
        Message msg = conversation.createSendMessage(defaultContent);
        JMessageClient.sendMessage(msg);
        chatSingleAdapter.addMsgFromReceiptToList(msg);
        chat_content.setSelection(chatSingleAdapter.getCount());
    }

    private void sendFaceText(String sendContent, String type) {
        //大表情
        Map<String, String> extrasMap = new HashMap<>();
        extrasMap.put("BQMM", sendContent);
        // The custom message holds one entry, "BQMM", mapped to the sticker data string; the
        // adapter and receivers read it under that key.
        Message msg = conversation.createSendCustomMessage(extrasMap);
        JMessageClient.sendMessage(msg);
        chatSingleAdapter.addMsgFromReceiptToList(msg);
        chat_content.setSelection(chatSingleAdapter.getCount());
    }


    /**
     * JMessage invokes this for each incoming message. The work is posted with runOnUiThread
     * because it changes the adapter and the ListView.
     */
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The cast to UserInfo depends on the single-conversation check above it. Messages
                // from any other user or app key fall through, and the list is left unchanged.
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo info = (UserInfo) message.getTargetInfo();
                    String targetId = info.getUserName();
                    String appKey = info.getAppKey();
                    if (targetId.equals(userId) && appKey.equals(ConfigSetting.JGAPPKEY)) {
                        Message lastMsg = chatSingleAdapter.getLastMsg();
                        // Messages are matched by id. If the event's message is already the last
                        // item, the list is only refreshed and the message is not appended a
                        // second time.
                        if (lastMsg != null && message.getId() == lastMsg.getId()) {
                            //防止最后一条消息重复显示
                            chatSingleAdapter.notifyDataSetChanged();
                            chat_content.setSelection(chatSingleAdapter.getCount());
                        } else {

                            chatSingleAdapter.addMsgToList(message);
                            chat_content.setSelection(chatSingleAdapter.getCount());
                        }
                    }
                    Log.e("收到消息", "sssss");
                }
            }
        });
    }

    /**
     * 键盘切换
     */
    public void setChangeView(String type) {
        // The soft keyboard is hidden first. "MORE" then toggles the more-actions panel and closes
        // the emoji keyboard, and "FACE" toggles the emoji keyboard and closes the panel, so
        // neither panel stays open alongside the other.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        switch (type) {
            case "MORE":
                bqmm_keyboard.hideKeyboard();
                if (more_action_layout.getVisibility() == View.VISIBLE) {
                    more_action_layout.setVisibility(View.GONE);
                } else {
                    more_action_layout.setVisibility(View.VISIBLE);
                }
                break;
            case "FACE":
                more_action_layout.setVisibility(View.GONE);
                if (bqmm_keyboard.isKeyboardVisible()) {
                    bqmm_keyboard.hideKeyboard();
                } else {
                    bqmm_keyboard.showKeyboard();
                }
                break;
        }
    }


    public void onEventMainThread(MessageRetractEvent event) {
        //消息撤回事件
        Message msg = event.getRetractedMessage();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the conversation here balances enterSingleConversation in onResume.
        JMessageClient.exitConversation();
    }

    /**
     * Reached through the generated binder's debouncing listeners for the four ids listed in the
     * annotation.
     */
    @OnClick({R.id.back, R.id.btn_face, R.id.more_action, R.id.select_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_face:
                setChangeView("FACE");
                break;
            case R.id.more_action:
                setChangeView("MORE");
                break;

            case R.id.select_photo:
                selectPhoto();
                break;
        }
    }

    public void selectPhoto() {
        try {
            // Opens a single-image gallery with a camera option; the chosen image comes back to
            // onActivityResult under request code 188.
            PictureSelector.create(ChatActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                    .cropCompressQuality(100)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);
        } catch (Exception e) {
            // Any exception while building or launching the picker is shown as a toast instead of
            // closing the screen.
            MyToast.showToastShort("打开相册失败");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only for request code 188, which selectPhoto
        // uses.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Only the first selected item is used; selectPhoto's maxSelectNum(1) allows
                    // at most one.
                    String path = selectList.get(0).getPath();
                    try {
                        File file = new File(path);
                        // The image message is built from the peer id and file. Its completion
                        // callback never touches views itself; it posts a code to the Handler,
                        // with the message attached on success.
                        final Message msg = JMessageClient.createSingleImageMessage(userId, ConfigSetting.JGAPPKEY, file);
                        msg.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                                // A response code of 0 means the send succeeded; any other code is
                                // treated as a failure.
                                if (i == 0) {
                                    android.os.Message bindSucess = android.os.Message.obtain();
                                    bindSucess.what = IMAGESENDSUCCESS;
                                    bindSucess.obj = msg;
                                    handler.sendMessage(bindSucess);
                                    Log.e("图片发送", "成功");
                                } else {
                                    android.os.Message bindSucess = android.os.Message.obtain();
                                    bindSucess.what = IMAGESENDFailed;
                                    handler.sendMessage(bindSucess);
                                    Log.e("图片发送", "失败++");
                                }
                            }
                        });
                        // The spinner is shown only after the message was created, and both
                        // Handler branches hide it again.
                        loading.setVisibility(View.VISIBLE);
                        JMessageClient.sendMessage(msg);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }


                    break;

            }
        }

    }


    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        //已读回执事件
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> list = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : list) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCnt = meta.getUnReceiptCnt();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Runs after super.onBackPressed. Errors while resetting the unread count or exiting
            // the conversation are ignored, so they cannot disturb leaving the screen.
            conversation.resetUnreadCount();
            JMessageClient.exitConversation();
        } catch (Exception e) {

        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardSize) {
        // keyboardSize is only logged. When the soft keyboard appears, the emoji keyboard and the
        // more panel are closed so that only one input area is open.
        Log.e("键盘", isShow + "sss" + keyboardSize);
        // 监听软件盘是否弹起。
        if (isShow) {
            isShowKeyBoard = true;
            if (bqmm_keyboard.isKeyboardVisible()) {
                bqmm_keyboard.hideKeyboard();
            }
            more_action_layout.setVisibility(View.GONE);
        } else {
            isShowKeyBoard = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the same refresh broadcast as onCreate, then stops receiving message events for
        // this activity.
        PublicFunction.getIstance().sendBoadCast(this, "com.dorladex.zenggu.REFLASH_CONVERSION");
        JMessageClient.unRegisterEventReceiver(this);
        mKeyboardChangeListener.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Marks this peer's conversation as the current one each time the screen becomes visible;
        // it is paired with exitConversation in onPause and onBackPressed.
        JMessageClient.enterSingleConversation(userId, ConfigSetting.JGAPPKEY);
    }
}
