/*
 * Screen for publishing a post made of text, optional images and at most three tags. onCreate
 * starts loading the tag list, and taps on the tag grid toggle tags in and out of currentTag. The
 * publish button checks for text and network, then shows a loading dialog. With no images it posts
 * text straight away. Otherwise it uploads images one at a time: each upload result is posted to
 * handler, which starts the next upload or, after the last one, sends the post with the joined
 * image keys. Every network result reaches the UI as a handler message, and the shared state
 * across these steps is path, currentPostion, allPath and currentTag.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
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
import com.dorladex.zenggu.communitymodule.adapter.MyGridViewSelectImgAdapter;
import com.dorladex.zenggu.communitymodule.adapter.MyGridViewTagAdapter;
import com.dorladex.zenggu.communitymodule.entity.TagEntity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleasePhotoActivity extends AppCompatActivity {
    @BindView(R.id.tag_grid_view)
    MyGridView tag_grid_view;
    @BindView(R.id.select_photo)
    ImageView select_photo;
    @BindView(R.id.select_img_grid)
    MyGridView select_img_grid;
    @BindView(R.id.fabu_community)
    ImageView fabu_community;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.content_string)
    EditText content_string;
    @BindView(R.id.biaoqian)
    LinearLayout biaoqian;
    /**
     * Tags loaded by getTag, each carrying its own selected flag; the tag grid adapter is built
     * from this same list.
     */
    List<TagEntity> tagList;
    /**
     * Names of the selected tags in the order they were tapped, capped at three by the grid click
     * handler; it is joined with commas for the request's tag field.
     */
    private List<String> currentTag;

    MyGridViewTagAdapter myGridViewTagAdapter;
    MyGridViewSelectImgAdapter myGridViewSelectImgAdapter;
    /**
     * Local file paths of the chosen images; the same list instance is handed to the image grid
     * adapter in onCreate.
     */
    List<String> path;
    private  List<String> uploadImgList;
    /**
     * Request code kept for an image picker result.
     */
    int REQUEST_IMAGE = 59632;
    /**
     * Index into path of the next image to upload. It is reset to 0 when publishing starts and
     * increased once per successful upload.
     */
    private int currentPostion = 0;
    /**
     * Message what codes that the handler switch dispatches on, so each value must differ from all
     * the others.
     */
    private final int UpLoadSuccess = 20178956;
    private final int TokenFailed = 201789578;
    private final int UpLoadFailed = 20178957;
    private final int TAGSUCCESS = 20178969;
    private final int CreatSUCCESS = 20178999;
    private final int CreatFaied = 201781239;

    /**
     * Comma-joined keys returned by the image uploads, built up in upLoadImg and sent as
     * contentImg by fabuComment.
     */
    private String allPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_video);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        tagList = new ArrayList<>();
        currentTag = new ArrayList<>();
        uploadImgList=new ArrayList<>();
        // Asynchronous; the tag adapter is only created when the TAGSUCCESS message arrives, and
        // until then the grid has no items to tap.
        getTag();
        tag_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A selected tag is deselected and its name removed; an unselected tag is added
                // only while fewer than three are chosen.
                if (tagList.get(position).getSelect()) {
                    tagList.get(position).setSelect(false);
                    currentTag.remove(tagList.get(position).getTagName());
                } else {
                    if (currentTag.size() >= 3) {
                        // Safe to read indices 0 to 2 here, because this branch runs only when at
                        // least three tags are selected.
                        Log.e("标签", currentTag.get(0) + "," + currentTag.get(1) + "," + currentTag.get(2));
                        MyToast.showToast(ReleasePhotoActivity.this, "最多选择三个标签");
                        return;
                    }
                    currentTag.add(tagList.get(position).getTagName());
                    tagList.get(position).setSelect(true);
                }
                // The adapter is given the updated list so the grid shows the new selection state.
                myGridViewTagAdapter.reflash(tagList);
            }
        });
        path = new ArrayList<>();
        // The adapter receives the same list object as path, so the image grid and the upload loop
        // share one list.
        myGridViewSelectImgAdapter = new MyGridViewSelectImgAdapter(path, this);
        select_img_grid.setAdapter(myGridViewSelectImgAdapter);
    }

    @OnClick({R.id.select_photo, R.id.fabu_community, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_photo:
                try {
                    // Remaining slots out of nine images; for example, 7 chosen leaves 2, while 9
                    // chosen gives 0 and shows the limit toast.
                    int getSize = 9 - path.size();
                    if (getSize <= 0) {
                        MyToast.showToast(ReleasePhotoActivity.this, "最多支持9张图片");
                    }
                } catch (Exception e) {
                    MyToast.showToast(ReleasePhotoActivity.this, "相册打开失败");
                }

                break;
            case R.id.fabu_community:
                // Empty text stops publishing even when images are chosen.
                if (content_string.getText().toString().equals("")) {
                    MyToast.showToast(this, "请输入内容");
                    return;
                }
                if (NetWorkUtil.isNetworkConnected(ReleasePhotoActivity.this)) {
                    DialogUtils.getIstance().showLoadingDialog(this);
                    if(path.size()>0){
                        // Both counters are reset before every publish, so a retry after a failed
                        // upload starts again from the first image and rebuilds allPath from
                        // empty.
                        currentPostion = 0;
                        allPath = "";
                        upLoadImg();
                    }else {
                        fabuText();
                    }
                } else {
                    MyToast.showToast(this, "请检查网络后重试");
                }
                break;
        }
    }
    public void fabuText() {
        String tagName = "";
        // Joins the tags with commas and leaves no trailing comma, e.g. ["a","b","c"] gives
        // "a,b,c"; with no tags the value is "".
        for (int i = 0; i < currentTag.size(); i++) {
            if (i == currentTag.size() - 1) {
                tagName = tagName + currentTag.get(i);
            } else {
                tagName = tagName + currentTag.get(i) + ",";
            }
        }
        // Text-only post: kind is TEXT and no contentImg field is sent; the user fields come from
        // the logged-in user entity.
        FormBody.Builder formBodybuilder = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("tag", tagName)
                .add("contentTxt", PublicFunction.getString(content_string.getText().toString()))
                .add("kind", "TEXT");

        // Any outcome other than status 200 (another status, an unparsable body, or a request
        // failure) becomes CreatFaied, so the loading dialog is always closed through handler.
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBodybuilder.build(), new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg1 = Message.obtain();
                        msg1.what = CreatSUCCESS;
                        handler.sendMessage(msg1);
                    } else {
                        Message msg1 = Message.obtain();
                        msg1.what = CreatFaied;
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {
                    Message msg1 = Message.obtain();
                    msg1.what = CreatFaied;
                    handler.sendMessage(msg1);
                }
            }

            @Override
            public void faile() {
                Message msg1 = Message.obtain();
                msg1.what = CreatFaied;
                handler.sendMessage(msg1);
            }
        });
    }

    /**
     * Same request as fabuText but with kind PHOTOTEXT and contentImg set to allPath; the handler
     * calls it only after every image has uploaded.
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
        Log.e("tagName", tagName);
        Log.e("allPathfabu", allPath + "ss");
        FormBody.Builder formBodybuilder = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", "movement")
                .add("objectType", "movement")
                .add("usrname", LoginUtils.userLoginEntity.getNickname())
                .add("headimg", LoginUtils.userLoginEntity.getHeader())
                .add("tag", tagName)
                .add("contentTxt", PublicFunction.getString(content_string.getText().toString()))
                .add("contentImg", allPath)
                .add("kind", "PHOTOTEXT");

        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBodybuilder.build(), new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Message msg1 = Message.obtain();
                        msg1.what = CreatSUCCESS;
                        handler.sendMessage(msg1);
                    } else {
                        Message msg1 = Message.obtain();
                        msg1.what = CreatFaied;
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {
                    Message msg1 = Message.obtain();
                    msg1.what = CreatFaied;
                    handler.sendMessage(msg1);
                }
            }

            @Override
            public void faile() {
                Message msg1 = Message.obtain();
                msg1.what = CreatFaied;
                handler.sendMessage(msg1);
            }


        });
    }

    public void getTag() {
        FormBody.Builder formBodybuilder = new FormBody.Builder();

        // The tag request has an empty form body.
        NetWorkUtil.defalutHttpsRequest(Constant.getTag, formBodybuilder.build(), new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    // Names are appended to tagList before TAGSUCCESS is sent, so the handler
                    // builds its adapter from the filled list. A non-200 status or a parse error
                    // is swallowed, and the tag section stays as the layout set it.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            TagEntity tagEntity = new TagEntity();
                            tagEntity.setTagName(jsonArray.get(i).getAsJsonObject().get("screenTag").getAsString());
                            tagList.add(tagEntity);
                        }
                        Message msg1 = Message.obtain();
                        msg1.what = TAGSUCCESS;
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void faile() {

            }
        });
    }

    private void upLoadImg() {
        // Uploads the image at currentPostion using the shared upload manager and the token in
        // ConfigSetting; the call returns at once and complete runs later.
        MyApplication.uploadManager.put(new File(path.get(currentPostion)), null, ConfigSetting.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        try {
                            if (info.isOK()) {
                                // The index is advanced before the key is appended, so equality
                                // with path.size() marks the last image. With 3 images allPath
                                // grows from "k1," to "k1,k2," to "k1,k2,k3".
                                currentPostion++;
                                Log.e("currentPostion",currentPostion+"ss");
                                if (currentPostion == path.size()) {
                                    allPath = allPath + res.getString("key");
                                } else {
                                    allPath = allPath + res.getString("key") + ",";
                                }
                                Log.e("allPath", allPath + "ss");
                                Message msg1 = Message.obtain();
                                msg1.what = UpLoadSuccess;
                                handler.sendMessage(msg1);
                            } else {
                                // Status -5 is reported through TokenFailed and any other failure
                                // through UpLoadFailed. Both request a new token for the next
                                // attempt and leave currentPostion unchanged, so the chain stops
                                // at this image.
                                if (info.statusCode == -5) {
                                    PublicFunction.getIstance().getToken();
                                    Message msg1 = Message.obtain();
                                    msg1.what = TokenFailed;
                                    handler.sendMessage(msg1);
                                } else {
                                    PublicFunction.getIstance().getToken();
                                    Message msg1 = Message.obtain();
                                    msg1.what = UpLoadFailed;
                                    handler.sendMessage(msg1);
                                }
                            }
                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        } catch (JSONException e) {
                            // When res has no key, the token is refreshed but no handler message
                            // is sent.
                            PublicFunction.getIstance().getToken();
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * Built as a field while the activity is constructed, so it runs on the main thread, and every
     * network callback reaches the UI through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //获取标签成功
                case TAGSUCCESS:
                    // The tag section is made visible only once tags have loaded, and the adapter
                    // is created here for the first time.
                    biaoqian.setVisibility(View.VISIBLE);
                    myGridViewTagAdapter = new MyGridViewTagAdapter(tagList, ReleasePhotoActivity.this);
                    tag_grid_view.setAdapter(myGridViewTagAdapter);
                    break;
                case TokenFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ReleasePhotoActivity.this, "token失效,请重试");
                    break;
                case CreatSUCCESS:
                    DialogUtils.getIstance().closeLoadingDialog();
                    // Besides finishing the screen, it records that a post was published, both in
                    // a static flag and in shared preferences.
                    finish();
                    ScreenConfigSetting.isReleaseDongTai = true;
                    SharedPrefenceUtils.saveData("isReleaseDongTai", true);
                    MyToast.showToast(ReleasePhotoActivity.this, "发布成功");

                    break;
                case CreatFaied:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ReleasePhotoActivity.this, "发布失败,请重试");
                    break;
                case UpLoadFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ReleasePhotoActivity.this, "上传失败，请重试");
                    break;
                case UpLoadSuccess:
                    // Each successful upload either starts the next one while images remain, or,
                    // once currentPostion reaches path.size(), sends the combined post.
                    if(currentPostion<path.size()) {
                        Log.e("上传投的图片",path.size()+"ss");
                        if(currentPostion>=0) {
                            upLoadImg();
                        }
                    }else {
                        Log.e("上传投的图片", allPath);
                        fabuComment();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session calls are made in pairs: each onResume here is matched by the onPause
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
