/*
 * Plays a local video passed in the "PATH" extra, extracts its thumbnail on a background thread,
 * and lets a logged-in user publish the video with text or open the share screen. Publishing is a
 * chain of asynchronous steps that report back through handler messages. The click uploads the
 * thumbnail as PNG bytes through MyApplication.uploadManager, the thumbnail's success message
 * starts the video upload, and the video's success message sends the create request with both
 * returned keys. The fields bitmap, path, upLoadImagPath and uploadVIdeoPath carry state between
 * these steps, and the loading dialog opened by the click is closed by whichever message ends the
 * chain.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * 播放本地视频
 */
public class PlayVideoActivity extends AppCompatActivity {
    /**
     * Local file path from the "PATH" extra; it is used for playback, the thumbnail, the video
     * upload and the share intent.
     */
    private String videoBean;
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R.id.content_text)
    EditText content_text;
    @BindView(R.id.fabu_shequ)
    Button fabu_shequ;
    @BindView(R.id.shareBtn)
    ImageView shareBtn;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Written by the thumbnail thread and read on the UI thread; the publish click refuses to
     * upload while it is null.
     */
    Bitmap bitmap;
    /**
     * Synchronized because the thumbnail thread appends to it; upLoadImg uploads only its first
     * element.
     */
    List<Bitmap> path;
    /**
     * Message codes for the handler; each upload or request callback reports its outcome by
     * sending one of them.
     */
    private final int UpLoadImagSuccess = 20178956;
    private final int UpLoadVIdeoSuccess = 201789932;
    private final int TokenFailed = 201789578;
    private final int UpLoadFailed = 20178957;
    private final int TAGSUCCESS = 20178969;
    private final int MAXVIDEO = 2017893214;
    private final int GETYUALN = 2017855991;
    private final int GETYUALNERROR = 2017855992;
    private final int CreatSUCCESS = 20178999;
    private final int CreatFaied = 201781239;
    /**
     * Storage keys returned by the thumbnail and video uploads, joined by fabuComment into the
     * contentVideo form field.
     */
    private String upLoadImagPath = "";
    private String uploadVIdeoPath = "";
    private String currentVIdeoPath = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each success code starts the next step of the publish chain: thumbnail, then
                // video, then the create request.
                case UpLoadImagSuccess://缩略图上传成功
                    upLoadvideo();
                    break;
                case UpLoadVIdeoSuccess://视频上传成功
                    fabuComment();
                    break;
                // Failure codes close the loading dialog opened by the publish click, so the user
                // can press publish again.
                case TokenFailed://token 失效
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("token失效,请重试");
                    break;
                case UpLoadFailed://上传失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("上传失败，请重试");
                    break;
                case MAXVIDEO://上传的视频大于20M
                    MyToast.showToastShort("请选择小于20MB的视频文件");
                    break;
                case GETYUALNERROR://获取缩略图错误
                    MyToast.showToastShort("获取缩略图错误，请重新选择尝试");
                    break;
                // Only reached after both uploads succeed and the create request replies with
                // status 200.
                case CreatSUCCESS://发布成功

                    DialogUtils.getInstace().closeLoadingDialog();
                    finish();
                    MyToast.showToastShort("发布成功");
                    break;
                case CreatFaied://发布失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("发布失败,请重试");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        // The same string is later handed to the player, ThumbnailUtils and new File, so it must
        // be a local file path.
        videoBean = getIntent().getStringExtra("PATH");
        // Created before playVideo so the thumbnail thread has a list to add to.
        path = Collections.synchronizedList(new ArrayList<Bitmap>());
        playVideo();
    }

    private void playVideo() {
        // Looked up by id on every call because the player is not one of the ButterKnife fields.
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Sets the video source with screen mode 0 and a single empty string as the extra object.
        jzVideoPlayerStandard.setUp(videoBean, 0, new Object[]{""});
        // 后台生成缩略图，完成后显示在播放器封面上
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Extracting a frame reads the video file, so it runs off the UI thread.
                bitmap = getVideoThumbnail(videoBean, 400, 225,
                        android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
                // Appended even when null; onCreate and onResume both call playVideo, so the list
                // can receive more than one bitmap and upLoadImg uses the first.
                path.add(bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ImageView updates must happen on the UI thread, hence runOnUiThread.
                        jzVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();

    }

    /**
     * Delegates to ThumbnailUtils.createVideoThumbnail with only the path and kind; that call
     * returns null when no frame can be read, which leads the publish click to show the thumbnail
     * error.
     */
    public Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                    int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                kind);
        return bitmap;
    }

    @OnClick({R.id.back, R.id.fabu_shequ, R.id.shareBtn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.shareBtn://分享
                // Sharing needs both the login flag and a loaded user entity; the target activity
                // gets the local path, not an uploaded key.
                if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(),
                            SharedCommunityActivity.class);
                    intent.putExtra("isShareVideo", true);
                    intent.putExtra("videoPath", videoBean);
                    startActivity(intent);
                } else {
                    MyToast.showToastShort("请先登录后再分享");
                }
                break;

            case R.id.fabu_shequ://发布
                // Publishing checks only the login flag; when it is false the login dialog
                // activity is opened instead.
                if (LoginUtils.isLogin) {
                    // Only an exactly empty string is rejected, so text made of spaces counts as
                    // content.
                    if (content_text.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入内容");
                    } else {
                        try {
                            // The dialog stays open across the whole asynchronous chain and is
                            // closed by the handler's final success or failure case.
                            DialogUtils.getInstace().showLoadingDialog(PlayVideoActivity.this);
                            // A null bitmap means the background thumbnail has not finished or
                            // could not be made, so nothing is uploaded.
                            if (bitmap != null) {
                                upLoadImg();
                            } else {
                                DialogUtils.getInstace().closeLoadingDialog();
                                MyToast.showToastShort("获取缩略图错误，请重新选择尝试");
                            }
                        } catch (Exception e) {
                            // Catches exceptions thrown synchronously while showing the dialog or
                            // starting the upload; callback failures arrive later through the
                            // handler.
                            DialogUtils.getInstace().closeLoadingDialog();
                            MyToast.showToastShort("上传失败，请重试");
                        }
                    }
                } else {
                    ActivityUtils.openActivity(PlayVideoActivity.this, LoginDialogActivity.class);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself and returns true, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player so playback does not continue after the activity is gone.
        JZVideoPlayer.releaseAllVideos();
    }

    private void upLoadImg() {
        // Uploads the first thumbnail as PNG bytes with a null key, using the shared token from
        // ConfigSetting.
        MyApplication.uploadManager.put(Bitmap2Bytes(path.get(0)), null,
                ConfigSetting.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        try {
                            // On success the response's key field becomes upLoadImagPath, and the
                            // handler then starts the video upload.
                            if (info.isOK()) {
                                upLoadImagPath = res.getString("key");
                                Message msg = Message.obtain();
                                msg.what = UpLoadImagSuccess;
                                handler.sendMessage(msg);
                            } else {
                                // A status code of -5 is handled as an expired token: a new token
                                // is requested through PublicFunction and the user is told to
                                // retry, since this upload is not repeated automatically.
                                if (info.statusCode == -5) {
                                    PublicFunction.getIstance().getToken();
                                    Message msg = Message.obtain();
                                    msg.what = TokenFailed;
                                    handler.sendMessage(msg);
                                } else {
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

    private void upLoadvideo() {

        // Uploads the file at videoBean directly, and its result is handled the same way as the
        // thumbnail upload.
        MyApplication.uploadManager.put(new File(videoBean), null,
                ConfigSetting.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        try {
                            if (info.isOK()) {
                                // Stored for fabuComment, which the handler calls next.
                                uploadVIdeoPath = res.getString("key");
                                Message msg = Message.obtain();
                                msg.what = UpLoadVIdeoSuccess;
                                handler.sendMessage(msg);
                            } else {
                                if (info.statusCode == -5) {
                                    PublicFunction.getIstance().getToken();
                                    Message msg = Message.obtain();
                                    msg.what = TokenFailed;
                                    handler.sendMessage(msg);
                                } else {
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

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public void fabuComment() {
        // Builds the create request. User fields come from LoginUtils.userLoginEntity and tag is
        // empty. contentVideo joins the two upload keys, so the keys "k1" and "k2" give "k1,k2".
        FormBody body = new FormBody.Builder().add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", "movement").add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname()).
                        add("headimg", LoginUtils.userLoginEntity.getHeader()).add("tag", "").
                add("contentTxt", content_text.getText().toString())
                .add("contentVideo", upLoadImagPath + "," + uploadVIdeoPath).add("kind", "VIDEOTEXT").build();
        // The reply is parsed as JSON; a status of 200 means published, while any other status or
        // a parse error sends CreatFaied.
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body,
                new RequestCallBack() {

                    @Override
                    public void success(String content) {
                        try {
                            String s = content;

                            JsonParser jsonParser = new JsonParser();
                            JsonObject rootJsonObject = jsonParser.parse(s).
                                    getAsJsonObject();
                            int code = rootJsonObject.get("status").getAsInt();
                            if (code == 200) {
                                Message msg = Message.obtain();
                                msg.what = CreatSUCCESS;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = CreatFaied;
                                handler.sendMessage(msg);
                            }

                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = CreatFaied;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void faile() {

                        Message msg = Message.obtain();
                        msg.what = CreatFaied;
                        handler.sendMessage(msg);
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing starts here and ends in onPause, so the two calls must stay paired.
        MobclickAgent.onResume(this);   //统计时长
        // Runs playVideo again on each resume, including right after onCreate, so the player
        // source is set again and a new thumbnail thread is started every time.
        playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
