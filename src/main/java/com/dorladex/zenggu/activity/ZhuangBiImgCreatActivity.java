/*
 * Builds an image from a template taken from ZhuangbiBean: setData shows its title and preview,
 * turns the keys of its parameter JSON into up to seven text inputs, and its sourceimage list into
 * up to three photo slots. Each slot's pick button opens a single-image gallery with cropping, and
 * onActivityResult loads the cropped file on a worker thread into bitmap1, bitmap2 or bitmap3,
 * shaped by the slot's settings. The create button applies the lock and login checks, then
 * checkParam, then creatNowImg sends the inputs to the template URL. On success the handler builds
 * a GET URL with the same inputs, downloads the resulting image, and draw pastes the picked
 * bitmaps onto it before the preview screen opens. Index i of canshu pairs with the (i+1)-th
 * EditText in every one of these steps.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ImgEntity;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.AnimationUtil;
import com.dorladex.zenggu.utils.CircleTransform;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RoundTransform;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuangBiImgCreatActivity extends AppCompatActivity {
    @BindView(R.id.status_height)
    View status_height;

    @BindView(R.id.zhuangbiname)
    TextView zhuangbiname;
    @BindView(R.id.zhuangbi_yulantu)
    ImageView zhuangbi_yulantu;
    @BindView(R.id.zhuangbi_yulantu2)
    ImageView zhuangbi_yulantu2;
    @BindView(R.id.controll_view)
    CardView controll_view;
    @BindView(R.id.zhuangbi_content)
    LinearLayout zhuangbi_content;

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.et4)
    EditText et4;
    @BindView(R.id.et5)
    EditText et5;
    @BindView(R.id.et6)
    EditText et6;
    @BindView(R.id.et7)
    EditText et7;
    @BindView(R.id.zhaopian1)
    RelativeLayout zhaopian1;
    @BindView(R.id.zhaopian2)
    RelativeLayout zhaopian2;
    @BindView(R.id.zhaopian3)
    RelativeLayout zhaopian3;
    @BindView(R.id.miaosu1)
    TextView miaosu1;
    @BindView(R.id.miaosu2)
    TextView miaosu2;
    @BindView(R.id.miaosu3)
    TextView miaosu3;

    @BindView(R.id.select_photo1)
    ImageView select_photo1;
    @BindView(R.id.select_photo2)
    ImageView select_photo2;
    @BindView(R.id.select_photo3)
    ImageView select_photo3;
    @BindView(R.id.preview_photo1)
    ImageView preview_photo1;
    @BindView(R.id.preview_photo2)
    ImageView preview_photo2;
    @BindView(R.id.preview_photo3)
    ImageView preview_photo3;


    @BindView(R.id.creat_zhuangbi)
    TextView creat_zhuangbi;
    @BindView(R.id.action_bar2)
    LinearLayout action_bar2;

    /**
     * Keys in the order JSONObject.keys returned them; position i is tied to et(i+1) in setData,
     * checkParam, creatNowImg and the handler, and keys past the seventh get no input anywhere.
     */
    private List<String> canshu;  //自由变量参数
    private int[] modeltype;
    /**
     * bitmap1 to bitmap3 are written from worker threads in onActivityResult and read on the UI
     * thread by checkParam and draw; finallyBitmap holds the composite from the last successful
     * draw.
     */
    private Bitmap bitmap1,bitmap2,bitmap3,finallyBitmap,firstBitmap,creatBitmap;
    /**
     * Id of the pick button pressed last; onActivityResult uses it to decide which slot the
     * returned image fills.
     */
    private int currentPhotoId;

    /**
     * X position of the last ACTION_DOWN on zhuangbi_content, compared on ACTION_UP to tell a tap
     * from a swipe.
     */
    float startX;
    /**
     * Template read from RuntimeVariableUtils in onCreate; when it is null setData leaves the
     * screen unfilled.
     */
    ZhuangbiBean zhuangBiEntity;


    /**
     * Parsed from the template's sourceimage JSON; index i belongs to photo slot i+1, and its size
     * picks the branch in draw.
     */
    List<ImgEntity> imageEntityList;    //图片输入列表

    /**
     * Stays -1 when the platform status bar dimen cannot be found.
     */
    int statusBarHeight1 = -1;  //状态栏高度
    /**
     * Last generated image URL, written by the handler just before the download thread reads it.
     */
    String url = "";
    private List<String> imgUrlList;  //图片地址列表

    /**
     * Order matters: ButterKnife.bind must run before any view field is used, and zhuangBiEntity
     * must be read before setData, which does nothing when it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_bi);
        ButterKnife.bind(this);

        // Drawable alpha runs from 0 to 255, so 40 leaves both bar backgrounds mostly transparent.
        action_bar2.getBackground().setAlpha(40);
        status_height.getBackground().setAlpha(40);
        // Shared flag set on entry; the create button sets the same value again just before its
        // checks.
        ConfigSetting.ZBOREFFECT = "ZHUANFBI";

        // The transition name "text" lets a shared-element transition that uses the same name land
        // on the title view.
        ViewCompat.setTransitionName(zhuangbiname, "text");
        //得到装逼类型
        zhuangBiEntity = RuntimeVariableUtils.getInstace().currentZhuangbiEntity;
        imgUrlList = new ArrayList<>();
        setData();
        // Any error in the status bar setup is swallowed so the screen still opens with the spacer
        // at its layout height.
        try {
            setStatusBarBg();
            //动态获取状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen is absent, leaving the spacer as laid out.
            // Otherwise the spacer takes the status bar height, so content starts below the bar
            // once setStatusBarBg lets the layout run underneath it. The cast requires the
            // spacer's parent to be a LinearLayout.
            if (resourceId > 0) {
                statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_height.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = statusBarHeight1;
                status_height.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            }
        } catch (Exception e) {
        }
        // Installs the tap toggle for the input card and the touch guard on the card.
        setOntouch();
    }


    /**
     * Fills the screen in three stages: header images, text inputs from the parameter JSON, then
     * photo slots from sourceimage. The two inner try blocks are independent, so bad parameter
     * JSON still lets the photo slots appear, while an error in the header stage skips both
     * because the outer catch swallows it.
     */
    public void setData() {

        if (zhuangBiEntity != null) {
            try {
                zhuangbiname.setText(zhuangBiEntity.getTitle());

                RequestOptions requestOptions;
                requestOptions = new RequestOptions();
                // BlurTransformation(50, 10) gives blur radius 50 and sampling 10; it is applied
                // only to the background view, while zhuangbi_yulantu2 gets the unblurred image.
                requestOptions.transform(new BlurTransformation(50, 10));
                // showimage is preferred for both views; a null or empty value falls back to
                // image.
                if (zhuangBiEntity.getShowimage() != null && !zhuangBiEntity.getShowimage().equals("")) {

                    Glide.with(this)
                            .load(zhuangBiEntity.getShowimage())
                            .apply(requestOptions)
                            .into(zhuangbi_yulantu);

                    Glide.with(this)
                            .load(zhuangBiEntity.getShowimage())
                            .into(zhuangbi_yulantu2);
                } else {
                    Glide.with(this)
                            .load(zhuangBiEntity.getImage())
                            .apply(requestOptions)
                            .into(zhuangbi_yulantu);

                    Glide.with(this)
                            .load(zhuangBiEntity.getImage())
                            .into(zhuangbi_yulantu2);
                }


                // Rebuilt on every call so keys from an earlier template do not remain.
                canshu = new ArrayList();
                try {
                    //自由变量参数
                    JSONObject cansjsonObj = new JSONObject(zhuangBiEntity.getCanshu());
                    Iterator iterator = cansjsonObj.keys();
                    while (iterator.hasNext()) {
                        // Example: {"name":"Your name","age":"Age"} gives canshu [name, age] in
                        // the order keys() yields, and shows et1 with hint "Your name" and et2
                        // with hint "Age".
                        String key = iterator.next() + "";
                        Log.e("当前key", key);
                        canshu.add(key);
                    }
                    // Only indexes 0 to 6 have an input; later keys stay in canshu but get no
                    // field.
                    for (int i = 0; i < canshu.size(); i++) {
                        switch (i) {
                            case 0:
                                et1.setVisibility(View.VISIBLE);
                                et1.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 1:
                                et2.setVisibility(View.VISIBLE);
                                et2.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 2:
                                et3.setVisibility(View.VISIBLE);
                                et3.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 3:
                                et4.setVisibility(View.VISIBLE);
                                et4.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 4:
                                et5.setVisibility(View.VISIBLE);
                                et5.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 5:
                                et6.setVisibility(View.VISIBLE);
                                et6.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                            case 6:
                                et7.setVisibility(View.VISIBLE);
                                et7.setHint(cansjsonObj.getString(canshu.get(i)));
                                break;
                        }
                    }
                    // The card slides up over 1000 ms only after the inputs have been set.
                    AnimationUtil.with().bottomMoveToViewLocation(controll_view, 1000);
                    controll_view.setVisibility(View.VISIBLE);



                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    //图片总数
                    Gson gson1 = new Gson();
                    // sourceimage is a JSON array of ImgEntity; Gson returns null for a null or
                    // empty string, which the check below handles.
                    imageEntityList = gson1.fromJson(zhuangBiEntity.getSourceimage(), new TypeToken<ArrayList<ImgEntity>>() {
                    }.getType());
                    if(imageEntityList!=null&&imageEntityList.size()>0){


                        // Only three slots exist; entries past the third are not shown here, but
                        // they still count in the size that draw branches on, where a size above
                        // three gives the parameter-error toast.
                        for (int i = 0; i < imageEntityList.size(); i++) {

                            switch (i){
                                case 0:zhaopian1.setVisibility(View.VISIBLE); miaosu1.setText(imageEntityList.get(0).getDesc());break;
                                case 1:zhaopian2.setVisibility(View.VISIBLE); miaosu2.setText(imageEntityList.get(1).getDesc());break;
                                case 2:zhaopian3.setVisibility(View.VISIBLE); miaosu3.setText(imageEntityList.get(2).getDesc());break;
                            }

                        }

                    }

                } catch (Exception e) {
                    // A parse failure is only logged and leaves imageEntityList null, which
                    // checkParam later turns into an empty list.
                    Log.e("参数", e.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * One handler for all five buttons, told apart by id. Each pick button records its slot in
     * currentPhotoId and opens the gallery with a crop size taken from that slot's ImgEntity; the
     * create button goes through the lock check before checkParam.
     */
    @OnClick({R.id.back_close,R.id.select_photo1,R.id.select_photo2,R.id.select_photo3,R.id.creat_zhuangbi})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_close:clear();finish();break;
            case R.id.select_photo1:currentPhotoId=R.id.select_photo1;
                if(imageEntityList.get(0).getWidth()==imageEntityList.get(0).getHeight()){
                }
                Log.e("需要裁剪的宽高",imageEntityList.get(0).getWidth()+"--"+imageEntityList.get(0).getHeight());
                // The crop size is the slot's longer side, used as both crop width and height.
                // Example: a 600×400 slot opens a 600×600 crop; a 400×600 or 500×500 slot uses its
                // height of 600 or 500.
                if(imageEntityList.get(0).getWidth()>imageEntityList.get(0).getHeight()){
                    //横图
                    openPhoto(imageEntityList.get(0).getWidth(),imageEntityList.get(0).getWidth(),imageEntityList.get(0).getHeight(),imageEntityList.get(0).getRadious());
                }else{
                    //竖图
                    openPhoto(imageEntityList.get(0).getHeight(),imageEntityList.get(0).getWidth(),imageEntityList.get(0).getHeight(),imageEntityList.get(0).getRadious());
                }
                break;
            case R.id.select_photo2:currentPhotoId=R.id.select_photo2;
                if(imageEntityList.get(1).getWidth()==imageEntityList.get(1).getHeight()){
                }

                // Same longer-side rule, for slot 2 at index 1.
                if(imageEntityList.get(1).getWidth()>imageEntityList.get(1).getHeight()){
                    //横图
                    openPhoto(imageEntityList.get(1).getWidth(),imageEntityList.get(1).getWidth(),imageEntityList.get(1).getHeight(),imageEntityList.get(1).getRadious());
                }else{
                    //竖图
                    openPhoto(imageEntityList.get(1).getHeight(),imageEntityList.get(1).getWidth(),imageEntityList.get(1).getHeight(),imageEntityList.get(1).getRadious());
                }
                break;
            case R.id.select_photo3:currentPhotoId=R.id.select_photo3;
                if(imageEntityList.get(2).getWidth()==imageEntityList.get(2).getHeight()){
                }
                // Same longer-side rule, for slot 3 at index 2.
                if(imageEntityList.get(2).getWidth()>imageEntityList.get(2).getHeight()){
                    //横图
                    openPhoto(imageEntityList.get(2).getWidth(),imageEntityList.get(2).getWidth(),imageEntityList.get(2).getHeight(),imageEntityList.get(2).getRadious());
                }else{
                    //竖图
                    openPhoto(imageEntityList.get(2).getHeight(),imageEntityList.get(2).getWidth(),imageEntityList.get(2).getHeight(),imageEntityList.get(2).getRadious());
                }

                break;
            // A template is locked when getSuo is "1". Then a logged-in VIP, or a logged-in user
            // who has paid for this template id, goes on to checkParam. A logged-in user with
            // neither is sent to payment with the id and money value, and a logged-out user is
            // sent to the login dialog. Unlocked templates go straight to checkParam.
            case R.id.creat_zhuangbi:
                ConfigSetting.ZBOREFFECT = "ZHUANFBI";

                if (zhuangBiEntity.getSuo().equals("1")) {
                    if (LoginUtils.isLogin) {
                        if (LoginUtils.userLoginEntity != null && LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                            checkParam();
                        } else {
                            if (PublicFunction.getIstance().isPayZHuangbi(zhuangBiEntity.getId())) {
                                checkParam();
                            } else {
                                ActivityUtils.openPayActivity(this, zhuangBiEntity.getId(), zhuangBiEntity.getMoney());
                            }
                        }
                    } else {
                        ActivityUtils.openActivity(this, LoginDialogActivity.class);
                    }

                } else {
                    checkParam();

                }
                break;
        }

    }


    /**
     * From API 21 on, lets the layout run under a transparent status bar; older versions are left
     * as they are. Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * are both needed for setStatusBarColor to take effect.
     */
    public void setStatusBarBg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Defers to the default, so the system back key finishes the activity without calling clear
     * first; onDestroy still calls it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only cropWidth is passed on to the picker, where it serves as both crop width and height.
     */
    public void openPhoto(int cropWidth,int width, int height, int radius) {
        try {
            // Single-image picker with camera allowed, crop enabled, no compression and PNG image
            // format. The result comes back through onActivityResult under request code 188. If
            // the picker cannot be opened, a short toast reports it.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true).enableCrop(true).compress(false)
                    .withAspectRatio(1, 1).hideBottomControls(false)
                    .isGif(false).freeStyleCropEnabled(true)
                    .circleDimmedLayer(false).showCropFrame(false).showCropGrid(false)
                    .openClickSound(false)      // 是否开启点击声音
                    .previewEggs(false)
                    .cropCompressQuality(100)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .cropWH(cropWidth,cropWidth)// 裁剪宽高
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);
        } catch (Exception e) {
            MyToast.showToastShort("相册打开失败");
        }
    }

    /**
     * Validates before any request. Each input in use, one per canshu key up to seven, must be
     * non-empty, and then each slot listed in imageEntityList, up to three, must have its bitmap.
     * The first gap shows a toast and returns, so a press yields at most one message.
     * Whitespace-only text passes, because only the empty string is rejected. A pick whose
     * background load has not finished still counts as missing.
     */
    public void checkParam() {
        Boolean allParamExist = true;


        //1.检测输入参数
        for (int i = 0; i < canshu.size(); i++) {
            switch (i) {
                case 0:
                    if (et1.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整"); allParamExist=false;return;
                    }
                    break;
                case 1:
                    if (et2.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整"); allParamExist=false;return;
                    }

                    break;
                case 2:
                    if (et3.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整");allParamExist=false;return;
                    }
                    break;
                case 3:
                    if (et4.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整");allParamExist=false;return;
                    }
                    break;
                case 4:
                    if (et5.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整");allParamExist=false;return;
                    }
                    break;
                case 5:
                    if (et6.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整");allParamExist=false;return;
                    }
                    break;
                case 6:
                    if (et7.getText().toString().equals("")) {
                        MyToast.showToastShort("请填写完整");allParamExist=false;return;
                    }
                    break;
            }

        }
        //2.检测图片参数
        if (imageEntityList == null) {
            imageEntityList = new ArrayList<>();
        }
        for(int i=0;i<imageEntityList.size();i++){
            switch (i){
                case 0: if(bitmap1==null){allParamExist=false;MyToast.showToastShort("请选择一张图片");return;} break;
                case 1: if(bitmap2==null){allParamExist=false;MyToast.showToastShort("请选择一张图片");return;} break;
                case 2: if(bitmap3==null){allParamExist=false;MyToast.showToastShort("请选择一张图片");return;} break;
            }
        }

        //3.调用接口
        if (allParamExist) {
            // Only reached with every used input filled and every slot loaded; a network
            // connection is also required before the request.
            if (NetWorkUtil.isNetworkConnected(this)) {
                creatNowImg();
            }
            else{
                MyToast.showToastShort("检查网络后重试");
            }
        }

    }



    /**
     * Shows the loading dialog, maps each canshu key to its input's text and sends the map to the
     * template URL. The callbacks only post a message code to handler, which moves the follow-up
     * onto the main thread. The success body is ignored: the handler rebuilds the image URL
     * itself, and it closes the dialog on both outcomes.
     */
    public void creatNowImg() {
        DialogUtils.getInstace().showLoadingDialog(this);

        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < canshu.size(); i++) {
            switch (i) {
                case 0:
                    params.put(canshu.get(i), et1.getText().toString());
                    break;
                case 1:
                    params.put(canshu.get(i), et2.getText().toString());
                    break;
                case 2:
                    params.put(canshu.get(i), et3.getText().toString());
                    break;
                case 3:
                    params.put(canshu.get(i), et4.getText().toString());
                    break;
                case 4:
                    params.put(canshu.get(i), et5.getText().toString());
                    break;
                case 5:
                    params.put(canshu.get(i), et6.getText().toString());
                    break;
                case 6:
                    params.put(canshu.get(i), et7.getText().toString());
                    break;
            }

        }
        NetWorkUtil.defalutRequest(zhuangBiEntity.getUrl(), params, new RequestCallBack() {
            @Override
            public void success(String json) {
                // These message codes must match the cases in handleMessage; the failure code only
                // closes the dialog and shows a toast.
                Message msg = new Message();
                msg.what = 20177704;
                handler.sendMessage(msg);
            }

            @Override
            public void faile() {
                Message msg = new Message();
                msg.what = 201777059;
                handler.sendMessage(msg);
            }
        });
    }

    //打开预览界面
    public void openPreview(Bitmap bitmap) {
        // The bitmap is handed to the preview screen through the RuntimeVariableUtils singleton
        // field, not through the Intent.
        RuntimeVariableUtils.getInstace().CURRENTBITMAP = bitmap;
        Intent intent = new Intent();
        intent.setClass(this, ZhuangBiPreviewActivity.class);
        startActivity(intent);
    }


    //绘制图片
    public void draw( Bitmap bitmap) {
        Bitmap newImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newImg);

        // The branch depends only on the list size, and slots are drawn in order 1, 2, 3, so where
        // they overlap a later slot paints over an earlier one. A size outside one to three gives
        // the parameter-error toast.
        if (imageEntityList.size() == 1) {

            if (bitmap1 != null) {
                int left, top, right, bottom;
                int width, height;
                Bitmap sourceMap = bitmap1;
                Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                width = sourceMap.getWidth();
                height = sourceMap.getHeight();
                Rect src = new Rect(0, 0, width, height);
                left = imageEntityList.get(0).getLeft();
                top = imageEntityList.get(0).getTop();
                right = imageEntityList.get(0).getLeft() + sourceMap.getWidth();
                bottom = imageEntityList.get(0).getTop() + sourceMap.getHeight();
                Rect des = new Rect(left, top, right, bottom);
                Paint paint = null;
                // A null Paint draws with default settings.
                canvas.drawBitmap(sourceMap, src, des, paint);
                // finallyBitmap is set only once every slot has been drawn; the handler checks it
                // to decide whether to show the success toast.
                finallyBitmap = newImg;
                openPreview(finallyBitmap);

            } else {
                MyToast.showToastShort("图片生成失败");
            }


        } else if (imageEntityList.size() == 2) {

            if (bitmap1 != null) {
                int left, top, right, bottom;
                int width, height;
                Bitmap sourceMap = bitmap1;
                Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                width = sourceMap.getWidth();
                height = sourceMap.getHeight();
                Rect src = new Rect(0, 0, width, height);
                left = imageEntityList.get(0).getLeft();
                top = imageEntityList.get(0).getTop();
                right = imageEntityList.get(0).getLeft() + sourceMap.getWidth();
                bottom = imageEntityList.get(0).getTop() + sourceMap.getHeight();
                Rect des = new Rect(left, top, right, bottom);
                Paint paint = null;
                canvas.drawBitmap(sourceMap, src, des, paint);


                if (bitmap2 != null) {
                    int left2, top2, right2, bottom2;
                    int width2, height2;
                    Bitmap sourceMap2 = bitmap2;
                    Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                    width2 = sourceMap2.getWidth();
                    height2 = sourceMap2.getHeight();
                    Rect src2 = new Rect(0, 0, width2, height2);
                    left2 = imageEntityList.get(1).getLeft();
                    top2 = imageEntityList.get(1).getTop();
                    right2 = imageEntityList.get(1).getLeft() + sourceMap2.getWidth();
                    bottom2 = imageEntityList.get(1).getTop() + sourceMap2.getHeight();
                    Rect des2 = new Rect(left2, top2, right2, bottom2);
                    Paint paint2 = null;
                    canvas.drawBitmap(sourceMap2, src2, des2, paint2);
                    finallyBitmap = newImg;
                    openPreview(finallyBitmap);

                } else {
                    MyToast.showToastShort("图片生成失败");
                }

            } else {
                MyToast.showToastShort("图片生成失败");
            }


        } else if (imageEntityList.size() == 3) {


            if (bitmap1 != null) {
                int left, top, right, bottom;
                int width, height;
                Bitmap sourceMap = bitmap1;
                Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                width = sourceMap.getWidth();
                height = sourceMap.getHeight();
                Rect src = new Rect(0, 0, width, height);
                left = imageEntityList.get(0).getLeft();
                top = imageEntityList.get(0).getTop();
                right = imageEntityList.get(0).getLeft() + sourceMap.getWidth();
                bottom = imageEntityList.get(0).getTop() + sourceMap.getHeight();
                Rect des = new Rect(left, top, right, bottom);
                Paint paint = null;
                canvas.drawBitmap(sourceMap, src, des, paint);


                if (bitmap2 != null) {
                    int left2, top2, right2, bottom2;
                    int width2, height2;
                    Bitmap sourceMap2 = bitmap2;
                    Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                    width2 = sourceMap2.getWidth();
                    height2 = sourceMap2.getHeight();
                    Rect src2 = new Rect(0, 0, width2, height2);
                    left2 = imageEntityList.get(1).getLeft();
                    top2 = imageEntityList.get(1).getTop();
                    right2 = imageEntityList.get(1).getLeft() + sourceMap2.getWidth();
                    bottom2 = imageEntityList.get(1).getTop() + sourceMap2.getHeight();
                    Rect des2 = new Rect(left2, top2, right2, bottom2);
                    Paint paint2 = null;
                    canvas.drawBitmap(sourceMap2, src2, des2, paint2);


                    if (bitmap3 != null) {
                        int left3, top3, right3, bottom3;
                        int width3, height3;
                        Bitmap sourceMap3 = bitmap3;
                        Log.e("zhuangbi宽高", newImg.getWidth() + "--" + newImg.getHeight());

                        width3 = sourceMap3.getWidth();
                        height3 = sourceMap3.getHeight();
                        Rect src3 = new Rect(0, 0, width3, height3);
                        left3 = imageEntityList.get(2).getLeft();
                        top3 = imageEntityList.get(2).getTop();
                        right3 = imageEntityList.get(2).getLeft() + sourceMap3.getWidth();
                        bottom3 = imageEntityList.get(2).getTop() + sourceMap3.getHeight();
                        Rect des3 = new Rect(left3, top3, right3, bottom3);
                        Paint paint3 = null;
                        canvas.drawBitmap(sourceMap3, src3, des3, paint3);
                        finallyBitmap = newImg;
                        openPreview(finallyBitmap);


                    } else {
                        MyToast.showToastShort("图片生成失败");
                    }

                } else {
                    MyToast.showToastShort("图片生成失败");
                }

            } else {
                MyToast.showToastShort("图片生成失败");
            }

        } else {
            MyToast.showToastShort("参数异常");
        }

    }


    /**
     * Handles only request 188 with RESULT_OK, so a cancelled pick leaves the slot unchanged. It
     * takes the first chosen item's cropped path and, based on currentPhotoId, loads it into the
     * matching bitmap on a new thread, because Picasso's get() blocks and may not run on the main
     * thread. The preview image view is updated back on the UI thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Only the first item is used; openPhoto limits the selection to one.
                        List<LocalMedia> choseMedia = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = choseMedia.get(0);
                        // getCutPath is the cropped file; openPhoto always enables cropping.
                        String path = media.getCutPath();
                        final File file = new File(path);
                        Log.e("路径", path + "ss");

                        switch (currentPhotoId) {
                            case R.id.select_photo1:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Square slots are shaped by type: "round" uses
                                            // RoundTransform with the slot radius, "circle" uses
                                            // CircleTransform, and anything else loads as is.
                                            // Non-square slots are center-cropped and resized to
                                            // exactly the slot's width and height, so draw can
                                            // paste them at native size. Example: a 600×600 crop
                                            // for a 600×400 slot keeps its middle 600×400.
                                            if(imageEntityList.get(0).getHeight()==imageEntityList.get(0).getWidth()){
                                                if (imageEntityList.get(0).getType().equals("round")) {//圆角
                                                    bitmap1 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new RoundTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(0).getRadious())).get();
                                                } else if (imageEntityList.get(0).getType().equals("circle")) {//圆
                                                    bitmap1 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new CircleTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(0).getRadious())).get();
                                                } else {//普通
                                                    bitmap1 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file).get();
                                                }
                                            }else{//非1：1裁剪
                                                bitmap1 = Picasso.with(ZhuangBiImgCreatActivity.this).load(file).centerCrop()
                                                        .resize(imageEntityList.get(0).getWidth(),imageEntityList.get(0).getHeight()).get();
                                            }
                                            // The field is written off the main thread and shown
                                            // on it; checkParam and draw read the same field
                                            // later.
                                            ZhuangBiImgCreatActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                   if (bitmap1 != null) {
                                                       Log.e("裁剪宽高",bitmap1.getWidth()+","+bitmap1.getHeight());
                                                        preview_photo1.setImageBitmap(bitmap1);
                                                    }
                                                }
                                            });

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();


                                Log.e("路径", path + "ss2");
                                break;
                            // Same loading rules as slot 1, using index 1 and bitmap2.
                            case R.id.select_photo2:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(imageEntityList.get(1).getHeight()==imageEntityList.get(1).getWidth()){
                                                if (imageEntityList.get(1).getType().equals("round")) {//圆角
                                                    bitmap2 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new RoundTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(1).getRadious())).get();
                                                } else if (imageEntityList.get(1).getType().equals("circle")) {//圆
                                                    bitmap2 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new CircleTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(1).getRadious())).get();
                                                } else {//普通
                                                    bitmap2 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file).get();
                                                }
                                            }else{//非1：1裁剪
                                                bitmap2 = Picasso.with(ZhuangBiImgCreatActivity.this).load(file).centerCrop()
                                                        .resize(imageEntityList.get(1).getWidth(),imageEntityList.get(1).getHeight()).get();
                                            }
                                            ZhuangBiImgCreatActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (bitmap2 != null) {
                                                        Log.e("裁剪宽高",bitmap2.getWidth()+","+bitmap2.getHeight());
                                                        preview_photo2.setImageBitmap(bitmap2);
                                                    }
                                                }
                                            });

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                                break;
                            // Same loading rules as slot 1, using index 2 and bitmap3.
                            case R.id.select_photo3:

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(imageEntityList.get(2).getHeight()==imageEntityList.get(2).getWidth()){
                                                if (imageEntityList.get(2).getType().equals("round")) {//圆角
                                                    bitmap3 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new RoundTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(2).getRadious())).get();
                                                } else if (imageEntityList.get(2).getType().equals("circle")) {//圆
                                                    bitmap3 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file)
                                                            .transform(new CircleTransform(ZhuangBiImgCreatActivity.this, imageEntityList.get(2).getRadious())).get();
                                                } else {//普通
                                                    bitmap3 = Picasso.with(ZhuangBiImgCreatActivity.this)
                                                            .load(file).get();
                                                }
                                            }else{//非1：1裁剪
                                                bitmap3 = Picasso.with(ZhuangBiImgCreatActivity.this).load(file).centerCrop()
                                                        .resize(imageEntityList.get(2).getWidth(),imageEntityList.get(2).getHeight()).get();
                                            }
                                            ZhuangBiImgCreatActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (bitmap3 != null) {
                                                        Log.e("裁剪宽高",bitmap3.getWidth()+","+bitmap3.getHeight());
                                                        preview_photo3.setImageBitmap(bitmap3);
                                                    }
                                                }
                                            });

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                break;
                        }


                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * A horizontal move of less than 20 px between down and up on zhuangbi_content counts as a tap
     * and toggles the input card with a 500 ms slide. Returning false lets the content view's own
     * touch handling run as well. The card's listener returns true, so touches that reach the card
     * itself are consumed there.
     */
    public void setOntouch() {
        zhuangbi_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        float startY= motionEvent.getY();
                        LoggerUtils.E("dispatchTouchEvent","执行ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = motionEvent.getX();
                        float endY= motionEvent.getY();
                        LoggerUtils.E("dispatchTouchEvent","ACTION_UP");
                        // Example: down at x=100 and up at x=115 differ by 15, a tap; up at x=130
                        // differs by 30 and is ignored. Vertical movement is not checked.
                        if(Math.abs(endX-startX)<20){
                            if(controll_view.getVisibility()==View.VISIBLE){
                                AnimationUtil.with().moveToViewBottom(controll_view, 500);
                                controll_view.setVisibility(View.GONE);

                            }else{
                                AnimationUtil.with().bottomMoveToViewLocation(controll_view, 500);
                                controll_view.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                }

                return false;
            }
        });
        controll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return true;
            }
        });

    }


    /**
     * Created as an activity field, so it runs on the main thread and the network callbacks can
     * post to it before touching views. The success case rebuilds the URL and downloads the image
     * on a new thread, then draws and opens the preview on the UI thread; the failure case closes
     * the dialog and shows a toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177704:
                    //创建图片
                    try {

                        // Rebuilds the same inputs as a GET query on the entity URL. The first key
                        // joins with "?" and later keys with "&", and values are URL-encoded as
                        // UTF-8. Keys a and b with inputs 1 and 2 give base?a=1&b=2.
                        String url = zhuangBiEntity.getUrl();
                        for (int i = 0; i < canshu.size(); i++) {
                            switch (i) {
                                case 0:
                                    url = url + "?" + canshu.get(i) + "=" + URLEncoder.encode(et1.getText().toString(), "UTF-8");
                                    break;
                                case 1:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et2.getText().toString(), "UTF-8");
                                    break;
                                case 2:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et3.getText().toString(), "UTF-8");
                                    break;
                                case 3:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et4.getText().toString(), "UTF-8");
                                    break;
                                case 4:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et5.getText().toString(), "UTF-8");
                                    break;
                                case 5:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et6.getText().toString(), "UTF-8");
                                    break;
                                case 6:
                                    url = url + "&" + canshu.get(i) + "=" + URLEncoder.encode(et7.getText().toString(), "UTF-8");
                                    break;
                            }

                        }

                        // The type is appended as is, with no separator; for example type "x"
                        // after base?a=1 gives base?a=1x.
                        if (zhuangBiEntity.getType() != null) {
                            url = url + "" + zhuangBiEntity.getType();
                        }
                        // The field is set explicitly because the local url shadows it, and the
                        // download thread reads the field.
                        ZhuangBiImgCreatActivity.this.url=url;
                        Log.e("ZhuangBiImg", url);
                        imgUrlList.add(url);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //下载生成的图片
                                try {
                                    // get() blocks, hence the separate thread; a null result or an
                                    // IOException both close the dialog and show the failure toast
                                    // on the UI thread.
                                    creatBitmap = Picasso.with(ZhuangBiImgCreatActivity.this).load(ZhuangBiImgCreatActivity.this.url).get();
                                    Log.e("获取的图片宽高", creatBitmap.getWidth() + "--" + creatBitmap.getHeight());
                                    ZhuangBiImgCreatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (creatBitmap != null) {
                                                // Cleared first so the success toast appears only if
                                                // this draw produced a new composite.
                                                finallyBitmap = null;
                                                draw( creatBitmap);
                                                DialogUtils.getInstace().closeLoadingDialog();
                                                if (finallyBitmap != null) {
                                                    MyToast.showToastShort("图片生成成功");
                                                }

                                            } else {
                                                DialogUtils.getInstace().closeLoadingDialog();
                                                MyToast.showToastShort("图片生成失败");

                                            }

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ZhuangBiImgCreatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.getInstace().closeLoadingDialog();
                                            MyToast.showToastShort("图片生成失败");
                                        }
                                    });
                                }
                            }
                        }).start();


                    } catch (Exception e) {
                        LoggerUtils.E("zhuangbicreat", e.toString());
                    }
                    break;
                // Posted by the request's failure callback; no download is attempted.
                case 201777059:

                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("图片生成失败");
                    break;
            }
        }
    };


    /**
     * Recycles the three slot bitmaps, the composite and firstBitmap to release their pixel
     * memory. It runs on the back button and again from onDestroy, and the second call adds
     * nothing because recycling an already recycled bitmap does nothing. The fields are nulled
     * only if a recycle throws.
     */
    public void clear() {
        try {
            if (bitmap1 != null) {
                bitmap1.recycle();
            }
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            if (bitmap3 != null) {
                bitmap3.recycle();
            }
            if (finallyBitmap != null) {
                finallyBitmap.recycle();
            }
            if (firstBitmap != null) {
                firstBitmap.recycle();
            }
        } catch (Exception e) {
            bitmap1 = null;
            bitmap2 = null;
            bitmap3 = null;
            finallyBitmap = null;
            firstBitmap = null;

        }
    }


    @Override
    protected void onDestroy() {
        // Releases the bitmaps however the activity ends, including through the system back key,
        // which skips clear.
        super.onDestroy();
        clear();
    }

    @Override
    public void onResume() {
        // The analytics agent's resume and pause calls must stay paired so that each visit to this
        // screen is counted.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);

    }
}
