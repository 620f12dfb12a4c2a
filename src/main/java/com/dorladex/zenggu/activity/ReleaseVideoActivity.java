/*
 * Activity where a signed-in user writes a post with text, up to three tags fetched from the
 * server, and optionally one video shown as a thumbnail bitmap, then publishes it. Network and
 * upload callbacks never touch views; they post a message code to the handler, which updates the
 * UI or starts the next step. Publishing with a video is a chain: the first thumbnail is uploaded
 * as PNG, its success starts the video file upload, and that success submits a form holding both
 * returned keys. Without a thumbnail or video path, a text-only form is sent instead. The tag
 * lists, the thumbnail list and the two upload keys are the state shared along these paths.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.communitymodule.adapter.MyGridViewSelectVideoAdapter;
import com.dorladex.zenggu.communitymodule.adapter.MyGridViewTagAdapter;
import com.dorladex.zenggu.communitymodule.entity.TagEntity;
import com.dorladex.zenggu.communitymodule.interfaces.Deletephoto;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReleaseVideoActivity extends AppCompatActivity {

    /**
     * Shows the fetched tags; tapping an item toggles its selection.
     */
    @BindView(R.id.tag_grid_view)
    MyGridView tag_grid_view;


    MyGridViewSelectVideoAdapter myGridViewSelectVideoAdapter;
    /**
     * Filled by getTag's response and shown only after the TAGSUCCESS message.
     */
    List<TagEntity> tagList;
    MyGridViewTagAdapter myGridViewTagAdapter;
    /**
     * These codes are only used as Message.what values for the handler switch, so they just need
     * to differ from each other.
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

    @BindView(R.id.select_photo)
    ImageView select_photo;
    /**
     * Request code that onActivityResult compares against.
     */
    int REQUEST_IMAGE = 59632;

    //七牛上传相关
    private String currentVIdeoPath = "";
    private String allPath = "";
    private int countNum = 1;  //最多能选的视频数
    private int currentNum = 0;  //已选择视频数

    /**
     * Keys returned by the thumbnail and video uploads; fabuComment joins them as
     * "imageKey,videoKey".
     */
    private String upLoadImagPath = "";
    private String uploadVIdeoPath = "";


    @BindView(R.id.select_img_grid)
    MyGridView select_img_grid;
    @BindView(R.id.fabu_community)
    ImageView fabu_community;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Thumbnails of the chosen video; only the bitmap at index 0 is uploaded, and an empty list
     * means a text-only post.
     */
    List<Bitmap> path;


    @BindView(R.id.content_string)
    EditText content_string;
    @BindView(R.id.biaoqian)
    LinearLayout biaoqian;

    /**
     * Names of the selected tags in selection order, kept to at most three by the item-click
     * listener.
     */
    private List<String> currentTag;


    /**
     * Created in a field initializer, so it runs on the thread that builds the activity; callbacks
     * from other threads send codes here so view updates happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // Refreshes the thumbnail grid and installs a delete callback that removes the
                // tapped position from path and refreshes again, which also turns the next publish
                // into a text-only post once path is empty.
                case GETYUALN:
                    myGridViewSelectVideoAdapter.reflashData(path);
                    myGridViewSelectVideoAdapter.notifyDataSetChanged();
                    myGridViewSelectVideoAdapter.setOnDeleteClick(new Deletephoto() {
                        @Override
                        public void delete(int Postion) {
                            path.remove(Postion);

                            Log.e("path长度", path.size() + "sss");
                            myGridViewSelectVideoAdapter.reflashData(path);
                            myGridViewSelectVideoAdapter.notifyDataSetChanged();


                        }
                    });
                    break;
                case GETYUALNERROR:
                    MyToast.showToast(ReleaseVideoActivity.this, "获取缩略图错误，请重新选择尝试");
                    break;
                // The loading dialog was opened in onClick before the upload began, so each
                // terminal outcome closes it before showing a message.
                case UpLoadFailed:
                    DialogUtils.getIstance().closeLoadingDialog();

                    MyToast.showToast(ReleaseVideoActivity.this, "上传失败，请重试");
                    break;
                // The tag adapter is created only here, after tagList is filled, so the grid has
                // no items to click, and the click listener that calls this adapter cannot fire,
                // until tags have arrived.
                case TAGSUCCESS:
                    biaoqian.setVisibility(View.VISIBLE);
                    myGridViewTagAdapter = new MyGridViewTagAdapter(tagList, ReleaseVideoActivity.this);
                    tag_grid_view.setAdapter(myGridViewTagAdapter);
                    break;

                case CreatFaied:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ReleaseVideoActivity.this, "发布失败,请重试");
                    break;

                // Finishes the screen, then records in a static flag and in shared preferences
                // that a post was released.
                case CreatSUCCESS:
                    DialogUtils.getIstance().closeLoadingDialog();
                    finish();
                    ScreenConfigSetting.isReleaseDongTai = true;
                    SharedPrefenceUtils.saveData("isReleaseDongTai", true);
                    MyToast.showToast(ReleaseVideoActivity.this, "发布成功");

                    break;
                case TokenFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ReleaseVideoActivity.this, "token失效,请重试");
                    break;

                // Thumbnail upload succeeded, so the video upload starts; the video upload's
                // success in turn triggers the form submission below.
                case UpLoadImagSuccess:

                    upLoadvideo();

                    break;
                case UpLoadVIdeoSuccess:

                    fabuComment();
                    break;
                case MAXVIDEO:
                    MyToast.showToast(ReleaseVideoActivity.this, "请选择小于20MB的视频文件");
                    break;
            }
        }

        ;
    };


    /**
     * ButterKnife.bind must run right after setContentView because every later step uses the bound
     * views; getTag only starts a request, and its result is applied later through the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_video);
        ButterKnife.bind(this);


        tagList = new ArrayList<>();
        currentTag = new ArrayList<>();
        getTag();
        tag_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Example: with tags A, B and C selected, tapping unselected D shows the limit
                // toast and returns with nothing changed, while tapping B clears its flag and
                // removes "B" from currentTag.
                if (tagList.get(position).getSelect()) {
                    tagList.get(position).setSelect(false);
                    currentTag.remove(tagList.get(position).getTagName());
                } else {
                    if (currentTag.size() >= 3) {
                        Log.e("标签", currentTag.get(0) + "," + currentTag.get(1) + "," + currentTag.get(2));
                        MyToast.showToast(ReleaseVideoActivity.this, "最多选择三个标签");
                        return;
                    }
                    currentTag.add(tagList.get(position).getTagName());

                    tagList.get(position).setSelect(true);
                }
                // The adapter is redrawn from the same list whose select flags were just changed.
                myGridViewTagAdapter.reflash(tagList);

            }
        });

        // path is handed to the thumbnail adapter here, and the delete callback later edits this
        // same list.
        path = new ArrayList<>();
        myGridViewSelectVideoAdapter = new MyGridViewSelectVideoAdapter(path, this);

        select_img_grid.setAdapter(myGridViewSelectVideoAdapter);
    }


    @OnClick({R.id.select_photo, R.id.fabu_community, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.select_photo:
                try {
                    // Only the limit message is produced here; countNum is 1, so once currentNum
                    // reaches 1 another video is refused.
                    if (currentNum >= countNum) {
                        MyToast.showToast(ReleaseVideoActivity.this, "最多只能选择一个视频");
                    }


                } catch (Exception e) {
                    Log.e("打开", e.toString());
                    MyToast.showToast(ReleaseVideoActivity.this, "相册打开失败");
                }


                break;

            case R.id.fabu_community:
                // Only a fully empty text is rejected; whitespace-only text passes this check.
                if (content_string.getText().toString().equals("")) {
                    MyToast.showToast(ReleaseVideoActivity.this, "请输入内容");
                } else if (path.size() <= 0 || currentVIdeoPath.equals("")) {
                    DialogUtils.getIstance().showLoadingDialog(this);
                    fabuText();
                } else {
                    DialogUtils.getIstance().showLoadingDialog(this);
                    upLoadImg();
                }

                break;
        }
    }

    /**
     * Uploads the first thumbnail as PNG bytes with a null key and the shared token; the result
     * decides the next handler message. Status -5 is handled as a token failure: a new token is
     * requested and the user is asked to retry.
     */
    private void upLoadImg() {
        MyApplication.uploadManager.put(Bitmap2Bytes(path.get(0)), null, ConfigSetting.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        try {
                            if (info.isOK()) {
                                // If the response lacks "key", the exception is caught and no
                                // message is sent.
                                upLoadImagPath = res.getString("key");
                                Message msg = Message.obtain();
                                msg.what = UpLoadImagSuccess;
                                handler.sendMessage(msg);
                            } else if (info.statusCode == -5) {
                                PublicFunction.getIstance().getToken();
                                Message msg = Message.obtain();
                                msg.what = TokenFailed;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = UpLoadFailed;
                                handler.sendMessage(msg);
                            }

                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        } catch (Exception e) {

                        }
                    }
                }, null);
    }

    /**
     * Same flow as upLoadImg but uploads the file at currentVIdeoPath; here a new token is also
     * requested on any other failure and when the callback throws.
     */
    private void upLoadvideo() {
        MyApplication.uploadManager.put(new File(currentVIdeoPath), null, ConfigSetting.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置

                        try {
                            if (info.isOK()) {
                                uploadVIdeoPath = res.getString("key");
                                Message msg = Message.obtain();
                                msg.what = UpLoadVIdeoSuccess;
                                handler.sendMessage(msg);
                            } else if (info.statusCode == -5) {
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

                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        } catch (Exception e) {
                            PublicFunction.getIstance().getToken();
                        }
                    }
                }, null);


    }


    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Joins the selected tags with commas, e.g. ["A","B","C"] gives "A,B,C" and no tags gives "",
     * then posts a TEXT-kind form built from the logged-in user's id, nickname and avatar. A
     * response with status 200 means success; any other status, a parse error or a transport
     * failure all report CreatFaied.
     */
    public void fabuText() {
        String tagName = "";
        for (int i = 0; i < currentTag.size(); i++) {
            if (i == currentTag.size() - 1) {
                tagName = tagName + currentTag.get(i);
            } else {
                tagName = tagName + currentTag.get(i) + ",";
            }
        }
        Log.e("tagName", tagName);
        FormBody formBody = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("tag", tagName)
                .add("contentTxt", PublicFunction.getString(content_string.getText().toString()))

                .add("kind", "TEXT")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String info) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(info).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {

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


    /**
     * Builds the same form as fabuText with kind VIDEOTEXT and contentVideo set to the two upload
     * keys, so it must run only after both uploads have stored their keys; outcomes map to
     * messages the same way.
     */
    public void fabuComment() {
        String tagName = "";
        for (int i = 0; i < currentTag.size(); i++) {
            if (i == currentTag.size() - 1) {
                tagName = tagName + currentTag.get(i);
            } else {
                tagName = tagName + currentTag.get(i) + ",";
            }
        }
        FormBody formBody = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("tag", tagName)
                .add("contentTxt", PublicFunction.getString(content_string.getText().toString()))
                .add("contentVideo", upLoadImagPath + "," + uploadVIdeoPath)

                .add("kind", "VIDEOTEXT")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String info) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(info).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {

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

    /**
     * Requests the tag list with an empty form and appends one TagEntity per "screenTag" entry of
     * the "data" array to tagList without clearing it first. Only status 200 sends TAGSUCCESS; any
     * other status, a parse error or a request failure leaves the tag area unchanged with no
     * message.
     */
    public void getTag() {

        FormBody formBody = new FormBody.Builder()
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTag, formBody, new RequestCallBack() {
            @Override
            public void success(String info) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(info).getAsJsonObject();

                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonArray array = jsonObject.get("data").getAsJsonArray();

                        for (int i = 0; i < array.size(); i++) {

                            TagEntity tag = new TagEntity();
                            tag.setTagName(array.get(i).getAsJsonObject().get("screenTag").getAsString());
                            tagList.add(tag);
                        }

                        Message msg = Message.obtain();
                        msg.what = TAGSUCCESS;
                        handler.sendMessage(msg);

                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void faile() {

            }
        });

    }

    /**
     * Any exception raised while handling the returned result becomes a thumbnail-error message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        try {
            if (requestCode == REQUEST_IMAGE) {
            }

        } catch (Exception e) {
            Message msg = Message.obtain();
            msg.what = GETYUALNERROR;
            handler.sendMessage(msg);
        }


    }


    /**
     * Grabs a frame of the given kind from the video, then scales and crops it to width by height;
     * OPTIONS_RECYCLE_INPUT recycles the intermediate frame. If no frame can be decoded,
     * extractThumbnail receives null and returns null.
     */
    public Bitmap getVideoThumbnail(String filePath, int width, int height,
                                    int kind) {
        Bitmap bitmap = null;

        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * onResume and onPause report to the analytics agent as a pair, so the visible time of this
     * screen can be measured.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(ReleaseVideoActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(ReleaseVideoActivity.this);
    }
}
