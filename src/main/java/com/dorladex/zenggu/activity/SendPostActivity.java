/*
 * Lets a user write a community post: a title in post_title, plus a rich body in post_content that
 * mixes text, picked images, at most one picked video and emoji faces. Media picks return through
 * onActivityResult, which inserts the files into the editor. On send, sendPost reads the image and
 * video paths back from the editor and chooses a mode in type. It then starts a chain of uploads
 * whose callbacks only post what-codes to handler, and handler picks the next upload or a final
 * fabu method. State shared across the chain is path, currentPostion, allPath, upLoadSuccessImg
 * and the two uploaded video keys, and getEditData reads that state to turn the editor content
 * into HTML.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.TextWatcherAdapter;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.customview.richeditor.RichTextEditor;
import com.dorladex.zenggu.customview.richeditor.RichTextEditor.EditData;
import com.dorladex.zenggu.interfaces.KeyboardChangeListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.BQMMutils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class SendPostActivity extends AppCompatActivity {

    @BindView(R.id.add_photo)
    ImageView add_photo;
    @BindView(R.id.send_post)
    TextView send_post;
    @BindView(R.id.send_button)
    BQMMSendButton send_button;
    @BindView(R.id.add_video)
    ImageView add_video;
    @BindView(R.id.cancel_post)
    TextView cancel_post;
    @BindView(R.id.post_title)
    BQMMEditView post_title;
    @BindView(R.id.post_content)
    RichTextEditor post_content;
    @BindView(R.id.bqmm_keyboard)
    BQMMKeyboard bqmm_keyboard;
    @BindView(R.id.key_board_show)
    ImageView key_board_show;
    @BindView(R.id.face_click)
    ImageView face_click;
    int REQUEST_IMAGE = 0xe8f0;
    int REQUEST_VIDEO = 0xe8f1;
    private Subscription subsInsert;
    /**
     * Video file paths that sendPost collects from the editor; upLoadvideo uploads only element 0.
     */
    private List<String> videoPath;
    /**
     * Thumbnail of the last video accepted in onActivityResult; upLoadThrum uploads it as PNG
     * bytes.
     */
    Bitmap videoBitmap;
    /**
     * Video limit checked against currentCount when add_video is clicked; at 1, a second pick is
     * refused.
     */
    private int allVideoCount = 1;
    /**
     * Grows by the size of each image batch returned from the picker; add_photo checks it against
     * the literal 9.
     */
    public int imageCount = 0;
    public int allImageCount = 9;
    /**
     * Static, so it outlives the activity; onCreate resets it to 0 for each new screen.
     */
    public static int currentCount = 0;

    /**
     * Keys of uploaded images, in upload order, which is editor order because path comes from the
     * same buildEditData walk. getEditData reads them by index, so the i-th image entry gets the
     * i-th key.
     */
    private List<String> upLoadSuccessImg;

    /**
     * Made without a looper argument, so it runs on the thread that builds the activity. Each
     * upload and create callback only posts a what-code here. For IMG the steps are images then
     * fabuComment; VIDEO is thumbnail, video, fabuVideoText; IMGVIDEO is images, thumbnail, video,
     * fabuImgVideoText. Each failure code closes the loading dialog and shows a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpLoadSuccess:
                    // upLoadImg has already advanced currentPostion when this arrives. With three
                    // images the code arrives at 1 and 2, which upload the next file, and at 3 the
                    // else branch moves on.
                    if (currentPostion < path.size()) {
                        Log.e("上传投的图片", path.size() + "ss");
                        if (currentPostion >= 0) {
                            upLoadImg();
                        }

                    } else {
                        Log.e("上传投的图片", allPath);
                        // Only image-only posts publish from here; IMGVIDEO goes on to the
                        // thumbnail upload, whose success starts the video upload.
                        if (type.equals("IMG")) {
                            fabuComment();
                        } else {
                            upLoadThrum();
                        }
                    }
                    break;
                case UpLoadFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("上传失败，请重试");
                    break;
                case UpLoadVideoSuccess:
                    // Both video modes end here once uploadVideoPath and uploadVideoThrumPath are
                    // set. The mixed mode also sends the allPath built in the image phase.
                    if (type.equals("VIDEO")) {
                        fabuVideoText();
                    } else if (type.equals("IMGVIDEO")) {
                        fabuImgVideoText();
                    }
                    break;
                case UpLoadVideoFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("上传失败，请重试");
                    break;
                case UpLoadThrumSuccess:
                    // The thumbnail always goes up before the video, so the thumbnail key exists
                    // when the publish form is built.
                    upLoadvideo();
                    break;
                case TokenFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("token失效,请重试");
                    break;
                case CreatFaied:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("发布失败,请重试");
                    break;
                // Success is the only branch that ends the activity; the dialog is closed first.
                case CreatSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    finish();
                    MyToast.showToastShort("发布成功");
                    break;
            }
        }
    };
    /**
     * What-codes for handler. Only this class posts to the private handler and the switch compares
     * them to each other, so the only requirement on these values is that they are distinct.
     */
    private final int UpLoadSuccess = 20178956;
    private final int TokenFailed = 201789578;
    private final int UpLoadFailed = 20178957;
    private final int TAGSUCCESS = 20178969;
    private final int CreatSUCCESS = 20178999;
    private final int CreatFaied = 201781239;
    private final int UpLoadVideoSuccess = 20185689;
    private final int UpLoadVideoFailed = 20185690;
    private final int UpLoadThrumSuccess = 20185691;
    private List<String> uploadImgList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind, and bind must run before any field below
        // is used.
        setContentView(R.layout.activity_send_post);
        ButterKnife.bind(this);
        // Created here because handler, clearPath and getEditData read these lists.
        path = new ArrayList<>();
        upLoadSuccessImg = new ArrayList<>();
        currentCount = 0;
        // The send label is fully opaque white when the title has text and white at 0x55 alpha
        // (about a third opaque) when it is empty.
        post_title.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (post_title.getText().toString().length() > 0) {
                    send_post.setTextColor(0xffffffff);
                } else {
                    send_post.setTextColor(0x55ffffff);
                }
            }
        });
        // The keyboard icon starts in its pressed state.
        key_board_show.setImageResource(R.mipmap.ico_keyboard_community_publish_press);

        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // When the system keyboard opens, the emoji keyboard is hidden so only one is on
                // screen, and both icons return to keyboard mode. When it closes, only the
                // keyboard icon is reset.
                if (isShow) {
                    if (bqmm_keyboard.isKeyboardVisible()) {
                        bqmm_keyboard.hideKeyboard();
                    }
                    LoggerUtils.E("onKeyboardChange", "隐藏表情");
                    face_click.setImageResource(R.mipmap.ico_expression__community_publish);
                    key_board_show.setImageResource(R.mipmap.ico_keyboard_community_publish_press);

                } else {
                    key_board_show.setImageResource(R.mipmap.ico_keyboard_community_publish);
                }
            }
        });

        // Attaches the emoji SDK to the title field, the emoji keyboard and the hidden send
        // button. load runs after these setters.
        BQMMutils.bqmm.setEditView(post_title);//设置编辑框
        BQMMutils.bqmm.setKeyboard(bqmm_keyboard, new IGifButtonClickListener() {
            @Override
            public void didClickGifTab() {
                //gif表情tab被点击
            }
        });
        BQMMutils.bqmm.setSendButton(send_button);//设置BQMMSendButton
        BQMMutils.bqmm.load();
        BQMMutils.bqmm.setBqmmSendMsgListener(new IBqmmSendMessageListener() {
            @Override
            public void onSendMixedMessage(List<Object> objects, boolean isMixedMessage) {
                // Mixed messages are only logged; nothing from them is put into the post.
                BQMMMessageHelper.getMixedMessageString(objects);
                Log.e("数据--", BQMMMessageHelper.getMixedMessageData(objects).toString());
            }

            @Override
            public void onSendFace(Emoji emoji){
                Log.e("大表情", BQMMMessageHelper.getFaceMessageData(emoji).toString());
                // A large face goes into the body editor as the string form of its message data,
                // so it reaches htmlcontent through inputStr-style content.
                post_content.insertBQMM(BQMMMessageHelper.getFaceMessageData(emoji).toString());
            }
        });


    }

    /**
     * Local image paths. It is static because the static clearPath uses it. onActivityResult
     * replaces it with each new pick, and sendPost replaces it with every image in the editor.
     */
    static List<String> path;

    /**
     * 从上传数组中移除指定路径
     */
    public static void clearPath(String id) {
        // Finds the first entry equal to id. List.remove(Object) then removes that first match, so
        // only one of several duplicates is removed. A null id or a path not in the list leaves
        // the list unchanged.
        int index = -1;
        if (id != null) {
            for (int i = 0; i < path.size(); i++) {
                if (path.get(i).equals(id)) {
                    index = i;
                    break;
                }

            }
        }
        if (index != -1) {
            path.remove(id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the editor release its child layouts when the screen goes away.
        post_content.clearAllLayout();
    }

    /**
     * Publishes an image post with kind PHOTOTEXT. contentImg is the comma-joined keys in allPath,
     * and htmlcontent comes from getEditData, which by now has a key for each image. Unlike the
     * other publishers it sends no sex field. A status other than 200, a body that fails to parse
     * or has no status, and a transport failure all post CreatFaied.
     */
    public void fabuComment() {
        Log.e("allPathfabu", allPath + "ss");
        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("contentTxt", PublicFunction.getString(post_title.getText().toString()))
                .add("contentImg", allPath)
                .add("kind", "PHOTOTEXT")
                .add("htmlcontent", PublicFunction.getString(getEditData()))
                .add("version", "NEWCOMMUNITY")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String msg) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(msg).getAsJsonObject();
                    // A missing status makes get return null; the NullPointerException is caught
                    // below and treated as a failure.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg2 = Message.obtain();
                        msg2.what = CreatSUCCESS;
                        handler.sendMessage(msg2);
                    } else {
                        //错误
                        Message msg2 = Message.obtain();
                        msg2.what = CreatFaied;
                        handler.sendMessage(msg2);
                    }
                } catch (Exception ee) {
                    Message msg2 = Message.obtain();
                    msg2.what = CreatFaied;
                    handler.sendMessage(msg2);
                }


            }

            @Override
            public void faile() {
                Message msg2 = Message.obtain();
                msg2.what = CreatFaied;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Comma-joined upload keys sent as contentImg. sendPost resets this field, currentPostion and
     * upLoadSuccessImg before each send.
     */
    private String allPath = "";
    /**
     * Set to PHOTO or VIDEO just before a picker opens. Both pickers return request code 188, so
     * onActivityResult uses this to tell the results apart.
     */
    private String selectType = "";
    /**
     * Index in path of the next image to upload; it advances only on a successful upload.
     */
    private int currentPostion = 0;

    /**
     * Uploads the file at path[currentPostion] with the current token and a null key, then reads
     * the stored key from the response. Each failure branch calls getToken first, then posts
     * TokenFailed for an invalid token or UpLoadFailed otherwise.
     */
    private void upLoadImg() {

        MyApplication.uploadManager.put(new File(path.get(currentPostion)), null, ConfigSetting.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                try {
                    if (info.isOK()) {
                        // Incremented before the check, so the last image compares equal to
                        // path.size() and gets no trailing comma: keys a, b, c build a,b,c.
                        currentPostion++;
                        Log.e("currentPostion", currentPostion + "ss");
                        if (currentPostion == path.size()) {
                            allPath = allPath + res.getString("key");
                        } else {
                            allPath = allPath + res.getString("key") + ",";
                        }
                        upLoadSuccessImg.add(res.getString("key"));
                        Log.e("allPath", allPath + "ss");
                        Message msg = Message.obtain();
                        msg.what = UpLoadSuccess;
                        handler.sendMessage(msg);
                    } else {
                        if (info.statusCode == ResponseInfo.InvalidToken) {

                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = TokenFailed;
                            handler.sendMessage(msg);
                        } else {
                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = UpLoadFailed;
                            handler.sendMessage(msg);
                        }
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                } catch (JSONException e) {
                    PublicFunction.getIstance().getToken();
                    e.printStackTrace();
                }

            }
        }, null);
    }

    /**
     * Upload mode chosen by sendPost: IMG, VIDEO or IMGVIDEO. Text-only posts go straight to
     * fabuText and leave it unchanged.
     */
    String type = "";

    /**
     * Receives every click wired by the view binder and switches on the view id.
     */
    @OnClick({R.id.add_photo, R.id.add_video, R.id.send_post, R.id.cancel_post, R.id.key_board_show, R.id.face_click})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo:
                // Each pick returns at most one image (maxSelectNum 1), and imageCount counts
                // picks made on this screen.
                if (imageCount < 9) {
                    selectType = "PHOTO";
                    selectPhoto();
                } else {
                    MyToast.showToastShort("最多只能选择九张图片");
                }
                break;
            case R.id.add_video:
                // allVideoCount is 1, so after one accepted video currentCount blocks further
                // picks.
                if (currentCount < allVideoCount) {
                    selectType = "VIDEO";
                    selectVideo();
                } else {
                    MyToast.showToastShort("最多只能选择一个视频");
                }

                break;
            case R.id.send_post:
                // The body test reuses getEditData, so it checks the same HTML string that would
                // be sent.
                if (post_title.getText().toString().equals("")) {
                    MyToast.showToastShort("请输入标题");
                } else if (getEditData().equals("")) {
                    MyToast.showToastShort("请输入内容");
                } else {
                    sendPost();
                }
                break;
            case R.id.cancel_post:
                finish();
                break;
            case R.id.key_board_show:
                face_click.setImageResource(R.mipmap.ico_expression__community_publish);
                // The emoji keyboard is closed and its icon reset before the system keyboard is
                // toggled; toggleSoftInput shows the keyboard if hidden and hides it if shown.
                if (bqmm_keyboard.isKeyboardVisible()) {
                    bqmm_keyboard.hideKeyboard();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.face_click:
                //先隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The system keyboard is hidden first so it never overlaps the emoji keyboard. The
                // face icon then follows the emoji keyboard's new state, and the keyboard icon is
                // set to unpressed.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (bqmm_keyboard.isKeyboardVisible()) {
                    bqmm_keyboard.hideKeyboard();
                    face_click.setImageResource(R.mipmap.ico_expression__community_publish);
                } else {
                    bqmm_keyboard.showKeyboard();
                    face_click.setImageResource(R.mipmap.ico_expression__community_publish_press);
                }
                key_board_show.setImageResource(R.mipmap.ico_keyboard_community_publish);
                break;
        }
    }

    /**
     * Opens the gallery for a single video with request code 188. Apart from the media type, it
     * differs from selectPhoto only in enableCrop being true. If the picker fails to start, a
     * toast is shown and nothing is thrown.
     */
    public void selectVideo() {
        try {
            PictureSelector.create(SendPostActivity.this)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(100)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .cropWH(400, 400)// 裁剪宽高 int
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(188);//结果回调onActivityResult code
        } catch (Exception e) {
            MyToast.showToastShort("打开相册失败");
        }
    }

    /**
     * Opens the gallery for a single image without cropping; the result returns as request code
     * 188 with selectType set to PHOTO.
     */
    public void selectPhoto() {
        try {
            PictureSelector.create(SendPostActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(100)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .cropWH(400, 400)// 裁剪宽高 int
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(188);//结果回调onActivityResult code
        } catch (Exception e) {
            MyToast.showToastShort("打开相册失败");
        }
    }


    /**
     * Keys returned by upLoadvideo and upLoadThrum. The video publishers send them as
     * thumbnail,video in contentVideo, for example t1,v1, and the HTML builders use them in the
     * video tag.
     */
    private String uploadVideoPath = "";
    private String uploadVideoThrumPath = "";

    /**
     * Grabs a frame of the given kind, then scales and centre-crops it to width by height.
     * OPTIONS_RECYCLE_INPUT recycles the intermediate frame, so only the returned bitmap is
     * usable. If no frame can be read, both calls yield null.
     */
    public Bitmap getVideoThumbnail(String filePath, int width, int height, int kind) {

        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Publishes a text-only post with kind TEXT and no media fields. Responses are handled the
     * same way as in the other publishers.
     */
    public void fabuText() {
        String sex = "";
        // A null sex becomes an empty string so the form always gets a value.
        if (LoginUtils.userLoginEntity.getSex() != null) {
            sex = LoginUtils.userLoginEntity.getSex();
        }
        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("objectType", "movement")
                .add("sex", sex)
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("contentTxt", PublicFunction.getString(post_title.getText().toString()))
                .add("kind", "TEXT")
                .add("htmlcontent", PublicFunction.getString(getEditData()))
                .add("version", "NEWCOMMUNITY")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String msg) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(msg).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg2 = Message.obtain();
                        msg2.what = CreatSUCCESS;
                        handler.sendMessage(msg2);
                    } else {
                        //错误
                        Message msg2 = Message.obtain();
                        msg2.what = CreatFaied;
                        handler.sendMessage(msg2);
                    }
                } catch (Exception ee) {
                    Message msg2 = Message.obtain();
                    msg2.what = CreatFaied;
                    handler.sendMessage(msg2);
                }

            }

            @Override
            public void faile() {
                Message msg2 = Message.obtain();
                msg2.what = CreatFaied;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Publishes a post with both images and a video, kind VIDEOTEXT. It sends allPath as
     * contentImg and thumbnail,video keys as contentVideo. htmlcontent comes from getEditData, so
     * it holds img and video tags.
     */
    public void fabuImgVideoText() {
        String sex = "";
        if (LoginUtils.userLoginEntity.getSex() != null) {
            sex = LoginUtils.userLoginEntity.getSex();
        }

        String edit = PublicFunction.getString(getEditData());
        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("objectType", "movement")
                .add("sex", sex)
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("contentTxt", PublicFunction.getString(post_title.getText().toString()))
                .add("contentImg", allPath)
                .add("kind", "VIDEOTEXT")
                .add("htmlcontent", edit)
                .add("contentVideo", uploadVideoThrumPath + "," + uploadVideoPath)
                .add("version", "NEWCOMMUNITY")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String msg) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(msg).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg2 = Message.obtain();
                        msg2.what = CreatSUCCESS;
                        handler.sendMessage(msg2);
                    } else {
                        //错误
                        Message msg2 = Message.obtain();
                        msg2.what = CreatFaied;
                        handler.sendMessage(msg2);
                    }
                } catch (Exception ee) {
                    Message msg2 = Message.obtain();
                    msg2.what = CreatFaied;
                    handler.sendMessage(msg2);
                }
            }

            @Override
            public void faile() {
                Message msg2 = Message.obtain();
                msg2.what = CreatFaied;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Publishes a video post with the same kind as the mixed one but without contentImg.
     * htmlcontent comes from getVideoEditData, which has only text and video.
     */
    public void fabuVideoText() {
        String sex = "";
        if (LoginUtils.userLoginEntity.getSex() != null) {
            sex = LoginUtils.userLoginEntity.getSex();
        }
        String edit = PublicFunction.getString(getVideoEditData());
        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("objectType", "movement")
                .add("sex", sex)
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("contentTxt", PublicFunction.getString(post_title.getText().toString()))
                .add("kind", "VIDEOTEXT")
                .add("htmlcontent", edit)
                .add("contentVideo", uploadVideoThrumPath + "," + uploadVideoPath)
                .add("version", "NEWCOMMUNITY")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String msg) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(msg).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg2 = Message.obtain();
                        msg2.what = CreatSUCCESS;
                        handler.sendMessage(msg2);
                    } else {
                        //错误
                        Message msg2 = Message.obtain();
                        msg2.what = CreatFaied;
                        handler.sendMessage(msg2);
                    }
                } catch (Exception ee) {
                    Message msg2 = Message.obtain();
                    msg2.what = CreatFaied;
                    handler.sendMessage(msg2);
                }

            }

            @Override
            public void faile() {
                Message msg2 = Message.obtain();
                msg2.what = CreatFaied;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Handles only RESULT_OK with request code 188, the code both pickers use. An empty selectType
     * means no picker was opened from this screen, so the result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:// 图片选择结果回调
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (!selectType.equals("")) {
                        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                        if (selectType.contains("VIDEO")) {
                            // Only the first selected item is used, which matches the single-pick
                            // picker.
                            String videoPath = localMedia.get(0).getPath();
                            long size;
                            try {
                                // Integer division by 1048576 gives whole megabytes, rounded down:
                                // a 22,000,000-byte file gives 20 and passes the check below,
                                // while 22,020,096 bytes gives 21 and is refused.
                                size = PublicFunction.getFileSize(new File(videoPath)) / 1048576;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the size cannot be read, the switch is left and nothing is
                                // inserted or counted.
                                break;
                            }
                            if ((int) size > 20) {
                                MyToast.showToastShort("请选择小于20M的视频");
                            } else {
                                insertVideoSync(videoPath);
                                videoBitmap = getVideoThumbnail(videoPath, 800, 500, android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
                                // The counter grows only for a video that was inserted, so a
                                // rejected file does not use up the single video slot.
                                currentCount++;
                            }

                        } else {
                            // path is replaced by the new pick, not added to; sendPost later
                            // rebuilds it from the whole editor.
                            imageCount = imageCount + localMedia.size();//已选择图片张数
                            path = new ArrayList<>();
                            for (int i = 0; i < localMedia.size(); i++) {
                                path.add(localMedia.get(i).getPath());
                                Log.e("图片", localMedia.get(i).getPath());
                            }
                            insertImagesSync(path);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Uploads the PNG bytes of videoBitmap. On success it stores the key in uploadVideoThrumPath
     * and posts UpLoadThrumSuccess, and handler then starts upLoadvideo. Failures follow the same
     * token and upload-failed split as upLoadImg.
     */
    private void upLoadThrum() {
        MyApplication.uploadManager.put(Bitmap2Bytes(videoBitmap), null, ConfigSetting.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                try {
                    if (info.isOK()) {
                        uploadVideoThrumPath = res.getString("key");
                        Message msg = Message.obtain();
                        msg.what = UpLoadThrumSuccess;
                        handler.sendMessage(msg);
                    } else {
                        if (info.statusCode == ResponseInfo.InvalidToken) {
                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = TokenFailed;
                            handler.sendMessage(msg);
                        } else {
                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = UpLoadFailed;
                            handler.sendMessage(msg);
                        }
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                } catch (Exception e) {

                }

            }
        }, null);
    }

    /**
     * Uploads the first path in videoPath. On success it stores the key in uploadVideoPath and
     * posts UpLoadVideoSuccess, and handler then picks the publisher from type. A non-token
     * failure posts UpLoadVideoFailed, which shows the same message as an image failure.
     */
    private void upLoadvideo() {
        MyApplication.uploadManager.put(new File(videoPath.get(0)), null, ConfigSetting.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                try {
                    if (info.isOK()) {
                        uploadVideoPath = res.getString("key");
                        Message msg = Message.obtain();
                        msg.what = UpLoadVideoSuccess;
                        handler.sendMessage(msg);
                    } else {
                        if (info.statusCode == ResponseInfo.InvalidToken) {
                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = TokenFailed;
                            handler.sendMessage(msg);
                        } else {
                            PublicFunction.getIstance().getToken();
                            Message msg = Message.obtain();
                            msg.what = UpLoadVideoFailed;
                            handler.sendMessage(msg);
                        }
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                } catch (Exception e) {
                    PublicFunction.getIstance().getToken();
                }

            }
        }, null);
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes produced.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public void sendPost() {
        // Each terminal handler code closes this dialog, and so does the text-only path through
        // its create result.
        DialogUtils.getInstace().showLoadingDialog(this);
        // Resets all upload state from the current editor content, so a retry after a failure
        // starts over from the first image with an empty allPath and key list.
        path = getUploadImg();
        videoPath = getUploadVideo();
        currentPostion = 0;
        allPath = "";
        upLoadSuccessImg.clear();
        // Picks the mode from the counts. Images only upload images first; a video only uploads
        // the thumbnail first; both upload images first; with neither, fabuText runs at once.
        if (path.size() > 0 && videoPath.size() == 0) {
            type = "IMG";
            upLoadImg();
        } else if (path.size() == 0 && videoPath.size() > 0) {
            type = "VIDEO";
            upLoadThrum();
        } else if (path.size() > 0 && videoPath.size() > 0) {
            type = "IMGVIDEO";
            upLoadImg();
        } else if (path.size() == 0 && videoPath.size() == 0) {
            fabuText();
        }

    }

    /**
     * 收集img图片
     */
    private List<String> getUploadImg() {
        // Walks the editor entries in order and keeps each image path, so list order equals the
        // order of images in the post.
        List<String> paths = new ArrayList<>();
        List<EditData> editList = post_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (EditData itemData : editList) {
            if (itemData.imagePath != null) {
                paths.add(itemData.imagePath);
                Log.e("要上出img", itemData.imagePath);
            }
        }
        return paths;
    }

    /**
     * 收集video视频
     */
    private List<String> getUploadVideo() {
        // Walks the editor entries in order and keeps each video path.
        List<String> paths = new ArrayList<>();
        List<EditData> editList = post_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (EditData itemData : editList) {
            if (itemData.videoPath != null) {
                paths.add(itemData.videoPath);
                Log.e("要上出video", itemData.videoPath);
            }
        }
        return paths;
    }

    /**
     * Builds the post's HTML by walking the editor entries in order. Text is appended as is,
     * images become img tags and videos become video tags with the thumbnail as poster. For the
     * entries hi, an image uploaded as key k1 and bye, the result is hi, then an img tag whose src
     * is ConfigSetting.HTTP followed by k1, then bye.
     */
    private String getEditData() {
        List<EditData> editList = post_content.buildEditData();
        StringBuffer content = new StringBuffer();
        int imagePostion = 0;
        for (EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
                Log.d("RichEditor", "commit inputStr=" + itemData.inputStr);
            } else if (itemData.imagePath != null) {
                try {
                    // Keys are used by a running image index. An index with no uploaded key
                    // throws, is logged and adds nothing, and the index is not advanced.
                    content.append("<img src=\"").append(ConfigSetting.HTTP + upLoadSuccessImg.get(imagePostion)).append("\"/>");
                    imagePostion++;
                } catch (Exception e) {
                    Log.e("getEditData", e.toString());
                }
            } else if (itemData.videoPath != null) {
                content.append("<video src=\"").append(ConfigSetting.HTTP + uploadVideoPath).append("\" controls=\"controls\" poster=\"").append(ConfigSetting.HTTP + uploadVideoThrumPath).append("\"/>");
                Log.e("RichEditor", "commit videoPath=" + ConfigSetting.HTTP + uploadVideoPath);
            }
        }
        return content.toString();
    }

    /**
     * Like getEditData but drops image entries. The two checks are independent, so an entry with
     * both text and a video adds both.
     */
    private String getVideoEditData() {
        List<EditData> editList = post_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);

            }
            if (itemData.videoPath != null) {
                content.append("<video src=\"").append(ConfigSetting.HTTP + uploadVideoPath).append("\" controls=\"controls\" poster=\"").append(ConfigSetting.HTTP + uploadVideoThrumPath).append("\"/>");
                Log.e("RichEditor", "commit videoPath=" + ConfigSetting.HTTP + uploadVideoPath);
            }
        }

        return content.toString();
    }

    /**
     * 异步方式插入图片
     */
    private void insertImagesSync(final List<String> imagePaths) {
        // Emits each image path on an io thread. observeOn moves onNext and onCompleted to the
        // main thread, where the editor is changed. Each image is inserted at the editor's
        // measured width, and onCompleted adds a text field holding one space after the last
        // entry.
        subsInsert = rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    post_content.measure(0, 0);
                    int width = ConfigSetting.SCREENWIDTH;
                    int height = ConfigSetting.SCREENHEIGHT;

                    for (String imagePath : imagePaths) {
                        subscriber.onNext(imagePath);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        post_content.addEditTextAtIndex(post_content.getLastIndex(), " ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("图片插入失败", e.getMessage());
                    }

                    @Override
                    public void onNext(String imagePath) {
                        post_content.insertImage(imagePath, post_content.getMeasuredWidth());
                    }
                });
    }

    /**
     * 异步方式插入视频
     */
    private void insertVideoSync(final String videoFile) {
        // Same flow as insertImagesSync for a single video file. The video is inserted at the
        // editor's measured width, then a text field holding one space is added after it.
        subsInsert = rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    post_content.measure(0, 0);
                    subscriber.onNext(videoFile);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        post_content.addEditTextAtIndex(post_content.getLastIndex(), " ");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String videoFile) {
                        post_content.insertVideo(videoFile, post_content.getMeasuredWidth());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so that Umeng analytics records the time this screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics session that onResume opened.
        MobclickAgent.onPause(this);
    }
}
