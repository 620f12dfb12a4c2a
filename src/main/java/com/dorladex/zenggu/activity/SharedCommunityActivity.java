/*
 * Lets the user post the previewed image, or the cover of a video, to the community with a title.
 * A tap on publish captures the drawing cache of the preview ImageView and uploads it as bytes.
 * For a photo, the returned key is then used to post a PHOTOTEXT entry. For a video, the image
 * upload is followed by an upload of the video file, and the two keys are used to post a VIDEOTEXT
 * entry. Each upload or post callback reports its result only through a Message to the handler,
 * which advances to the next step or closes the loading dialog and shows a toast. The handler is
 * the only place that starts a later step, so the steps run in a fixed order.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.customview.MyGridView;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.FileUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//分享图片到社区界面
public class SharedCommunityActivity extends AppCompatActivity {
    @BindView(R.id.tag_grid_view)
    MyGridView tag_grid_view;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.preivewText)
    TextView previewText;
    @BindView(R.id.fabu_community)
    ImageView fabu_community;
    String path = "";
    int REQUEST_IMAGE = 59632;
    private List<String> currentTag;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.postTitle)
    EditText postTitle;
    @BindView(R.id.biaoqian)
    LinearLayout biaoqian;
    private int currentPostion = 0;//编辑中的图片索引
    private List<String> uploadImgList;//存放需要上传的图片集合
    /**
     * Message codes for the handler. Only their distinctness matters, because each what value
     * selects one branch of handleMessage.
     */
    private final int UpLoadSuccess = 20178956;//图片上传成功
    private final int TokenFailed = 201789578;//token失败
    private final int UpLoadFailed = 20178957;//图片上传失败
    private final int TAGSUCCESS = 20178969;//标签获取成功
    private final int CreatSUCCESS = 20178999;//数据上传成功
    private final int CreatFaied = 201781239;//数据上传失败
    private final int UploadThunbnailSuccess = 201781240;//缩略图上传成功
    private final int UploadThunbnailFaied = 201781241;//缩略图上传失败
    private final int UploadVideoSuccess = 201781242;//视频上传成功
    private final int UploadVideoFaied = 201781243;//视频上传失败
    private Bitmap bitmap;
    /**
     * videoThumbnailKey is written by the image upload when a video is shared. It is read when the
     * video upload succeeds, and because the video upload starts only after the image upload
     * succeeds, it is already set by then.
     */
    private String videoKey,videoThumbnailKey;//上传后返回的key
    /**
     * Holds the uploaded image key for a photo share. It is sent as contentImg, while the key from
     * the message goes into the HTML content.
     */
    private String allPath = "";
    private boolean isShareVideo = false;//是否是分享视频
    private String vidwoPath;//当前视频的本地路径

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. The activity is
     * constructed on the main thread, so every dialog, toast and finish below runs on the UI
     * thread, even though the messages come from upload and network callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpLoadSuccess://图片上传成功，开始创建文章

                    Log.e("上传投的图片",allPath);
                    // msg.obj carries the key of the uploaded image, and fabuComment builds the
                    // post's img tag from it.
                    fabuComment((String) msg.obj);

                    break;

                case UpLoadFailed://图片上传失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("上传失败，请重试");

                    break;
                case CreatSUCCESS://文章创建成功
                    DialogUtils.getInstace().closeLoadingDialog();
                    finish();
                    MyToast.showToastShort("发布成功");

                    break;

                case CreatFaied://文章创建失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("发布失败,请重试");
                    break;

                case UploadThunbnailSuccess://缩略图上传成功，开始上传视频
                    // For a video, the cover image is uploaded first and the video file only after
                    // it succeeds. This keeps the loading dialog open across both uploads.
                    uploadVideo();
                    break;

                case UploadThunbnailFaied://缩略图上传失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("分享失败,请稍后重试");
                    break;

                case UploadVideoSuccess://视频上传成功
                    // msg.obj is the video key. The cover key comes from the field set by the
                    // earlier image upload.
                    fabuVideoToCommunity((String) msg.obj,videoThumbnailKey);
                    break;

                case UploadVideoFaied:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("分享失败,请稍后重试");
                    break;


                case TokenFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("token失效,请重试");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_community);
        ButterKnife.bind(this);
        currentTag = new ArrayList<>();
        // IMAGEPATH is used only for the photo preview. When a video is shared, the preview is the
        // thumbnail taken from videoPath instead.
        path = getIntent().getStringExtra("IMAGEPATH");

        isShareVideo = getIntent().getBooleanExtra("isShareVideo", false);//传递过来的分享是够是视频
        if (isShareVideo){
            ViewGroup.LayoutParams layoutParams = previewImage.getLayoutParams();
            // The preview is given a 16:9 height from the screen width. With a width of 1080 this
            // is 1080*9/16 = 607 after integer division.
            layoutParams.height = ConfigSetting.SCREENWIDTH*9/16;
            previewImage.setLayoutParams(layoutParams);
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            vidwoPath = getIntent().getStringExtra("videoPath");
            // The thumbnail drawn here becomes the uploaded cover, because publishing captures
            // whatever the preview view shows.
            bitmap = FileUtils.getVideoThumbnail(vidwoPath);
            previewImage.setImageBitmap(bitmap);
        }else {
            ImageLoadUtils.glideDefaultIcon(this,path,previewImage);
        }


        // The tag row is hidden, so no tags are chosen on this screen.
        biaoqian.setVisibility(View.GONE);
        previewText.setText(isShareVideo?"视频封面":"预览图");


    }


    @OnClick({R.id.previewImage,  R.id.fabu_community, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case TokenFailed:
                DialogUtils.getInstace().closeLoadingDialog();
                MyToast.showToastShort("token失效,请重试");
                break;


            case R.id.fabu_community://发布文章
                // A title that is empty after trimming, such as "   ", stops the publish step
                // before any dialog or upload starts.
                if (postTitle.getText().toString().trim().length() == 0){
                    MyToast.showToastShort("请输入标题");
                    return;
                }

                if (NetWorkUtil.isNetworkConnected(this)) {
                    DialogUtils.getInstace().showLoadingDialog(this);
                    // The drawing cache holds what the preview currently renders: the loaded image
                    // or the video thumbnail. A null cache ends the attempt with a toast, and the
                    // dialog is closed again.
                    previewImage.setDrawingCacheEnabled(true);
                    Bitmap drawingCache = previewImage.getDrawingCache();
                    if (drawingCache != null) {
                        // This upload starts the chain. Every later step is triggered by a handler
                        // message.
                        upLoadImg(drawingCache);
                    } else {
                        DialogUtils.getInstace().closeLoadingDialog();
                        MyToast.showToastShort("图片获取失败，请重试");

                    }
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }


                break;

            case R.id.back:
                finish();
                break;

        }
    }


    /**
     * Posts a VIDEOTEXT entry for the user in LoginUtils.userLoginEntity, using the uploaded video
     * key and cover key. The result is reported as CreatSUCCESS or CreatFaied.
     */
    private void fabuVideoToCommunity(String videoKey,String thunmnailPath){
        String sex = "";
        // A profile with no sex is sent as an empty string rather than null.
        if (LoginUtils.userLoginEntity.getSex()!=null){

            sex = LoginUtils.userLoginEntity.getSex();
        }
        // With video key v1 and cover key c1 this builds <video src='HTTPv1' controls='controls'
        // poster='HTTPc1'/>, where HTTP is the ConfigSetting.HTTP prefix.
        String htmlCOntent = "<video src='"+ConfigSetting.HTTP+videoKey+"'" +
                " controls='controls' poster='"+ConfigSetting.HTTP+thunmnailPath+"'/>";
        // contentVideo is sent as cover key then video key, joined by a comma, for example
        // "c1,v1".
        RequestBody requestBody = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("sex",sex)
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("contentTxt",PublicFunction.getString(postTitle.getText().toString().trim()))
                .add("htmlcontent",htmlCOntent)
                .add("kind","VIDEOTEXT")
                .add("contentVideo",thunmnailPath+","+videoKey)
                .add("version","NEWCOMMUNITY")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate,requestBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                // The message is obtained before the try block, so exactly one message is sent
                // whichever way parsing ends. A missing or non-numeric status counts as a failure.
                Message msg = Message.obtain();
                try {
                    JsonObject responseJson =
                            new JsonParser().parse(response).getAsJsonObject();
                    int status = responseJson.get("status").getAsInt();
                    if (status == 200) {
                        msg.what = CreatSUCCESS;

                    } else {
                        msg.what = CreatFaied;

                    }

                } catch (Exception e) {
                    msg.what = CreatFaied;

                }

                handler.sendMessage(msg);
            }

            @Override
            public void faile() {
                Message msg = Message.obtain();
                msg.what = CreatFaied;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Posts a PHOTOTEXT entry whose HTML content is an img tag for the uploaded image key. Any
     * status other than 200, a parse error or a transport failure is reported as CreatFaied.
     */
    public void fabuComment(String key) {

        StringBuffer sb = new StringBuffer();
        // Joins the tags with commas and no trailing comma, so [a, b, c] becomes "a,b,c" and an
        // empty list becomes "".
        for (int i = 0; i < currentTag.size(); i++) {
            if (i == currentTag.size() - 1) {
                sb.append(currentTag.get(i));
            } else {
                sb.append(currentTag.get(i) + ",");
            }
        }
        String tagName = sb.toString();
        Log.e("tagName", tagName);
        Log.e("allPathfabu", allPath+"ss");
        RequestBody requestBody = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("tag", tagName)
                .add("contentTxt",postTitle.getText().toString().trim())//标题
                .add("htmlcontent", getEditData(key))
                .add("kind","PHOTOTEXT")
                .add("contentImg",allPath)
                .add("version","NEWCOMMUNITY")
                .build();


        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate,requestBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    JsonObject responseJson =
                            new JsonParser().parse(response).getAsJsonObject();
                    int status = responseJson.get("status").getAsInt();
                    if (status == 200) {
                        Message msg = Message.obtain();
                        msg.what = CreatSUCCESS;
                        handler.sendMessage(msg);
                    } else {
                        Message msg1 = Message.obtain();
                        msg1.what = CreatFaied;
                        handler.sendMessage(msg1);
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

    /**
     * For key k1 this returns <img src='HTTPk1' alt='k1'/>, where HTTP is the ConfigSetting.HTTP
     * prefix.
     */
    private String getEditData(String key) {
        StringBuffer sb = new StringBuffer();
        sb.append("<img src='").append(ConfigSetting.HTTP+key)
                .append("' alt='"+key + "'/>");
        return sb.toString();
    }



    /**
     * Encodes the bitmap as PNG bytes. PNG is lossless, so the quality value of 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    /**
     * Uploads the local video file with the current ConfigSetting.token and passes the result to
     * the handler as a message.
     */
    private void uploadVideo() {

        // The key argument is null, and the stored name is read back from the response's key
        // field.
        MyApplication.uploadManager.put(new File(vidwoPath),null, ConfigSetting.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Message message = Message.obtain();
                        try {
                            if (info.isOK()) {
                                // The key is kept in videoKey and also travels in message.obj,
                                // which is the copy the handler uses.
                                videoKey = response.getString("key");//上传后返回的视频key
                                message.obj = videoKey;
                                message.what = UploadVideoSuccess;

                            } else if (info.statusCode == -5) {
                                PublicFunction.getIstance().getToken();
                                message.what = TokenFailed;
                            } else {
                                PublicFunction.getIstance().getToken();
                                message.what = UploadVideoFaied;

                            }
                        } catch (Exception e) {
                            message.what = UploadVideoFaied;

                        }
                        handler.sendMessage(message);
                    }
                }, null);

    }

    /**
     * Uploads the preview bitmap. The same callback serves both flows: isShareVideo decides which
     * key field is filled and which success or failure message is sent.
     */
    private void upLoadImg(Bitmap bitmap) {
        MyApplication.uploadManager.put(Bitmap2Bytes(bitmap), null, ConfigSetting.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        try {
                            if (info.isOK()) {
                                if (isShareVideo){
                                    videoThumbnailKey = response.getString("key");//上传后返回的图片key
                                }else {
                                    allPath = response.getString("key");//上传后返回的图片key
                                }

                                Message message = Message.obtain();
                                message.obj = response.getString("key");
                                // A photo share goes straight on to fabuComment, while a video
                                // share goes on to uploadVideo through UploadThunbnailSuccess.
                                message.what = isShareVideo?UploadThunbnailSuccess:UpLoadSuccess;
                                handler.sendMessage(message);

                            } else if (info.statusCode == -5) {
                                PublicFunction.getIstance().getToken();
                                Message message = Message.obtain();
                                message.what = TokenFailed;
                                handler.sendMessage(message);
                            } else {
                                PublicFunction.getIstance().getToken();
                                Message message = Message.obtain();
                                message.what = isShareVideo?UploadThunbnailFaied:UpLoadFailed;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            PublicFunction.getIstance().getToken();
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session is paired across resume and pause so the screen's visible time is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing if the activity is destroyed in the middle
        // of an upload.
        DialogUtils.getInstace().closeLoadingDialog();
    }
}
