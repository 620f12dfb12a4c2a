/*
 * Lets the user fill in the parameters of the current ZhuangbiBean and turns them into an image
 * that opens in a preview screen. onCreate binds the views, reads the bean from
 * RuntimeVariableUtils and calls setData. setData loads a blurred and a plain image, parses the
 * bean's canshu JSON into keys and shows one EditText per key, up to seven. A click on
 * creat_zhuangbi passes through OnClick's lock, login and payment checks, then checkParam, then
 * creatNowImg, which sends the values to the bean's url. The handler then builds a query url,
 * downloads the image on a worker thread and opens ZhuangBiPreviewActivity with it.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.AnimationUtil;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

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

/**
 * 创建装逼对象界面
 */

public class ZhuangBiCreatActivity extends AppCompatActivity {


    /**
     * Read once in onCreate. When it is null, setData fills nothing and OnClick shows a failure
     * toast instead of generating.
     */
    ZhuangbiBean zhuangBiEntity; //装逼类
    @BindView(R.id.zhuangbiname)
    TextView zhuangbiname;       //装逼类标题
    @BindView(R.id.zhuangbi_yulantu)
    ImageView zhuangbi_yulantu;  //虚化背景图
    @BindView(R.id.zhuangbi_yulantu2)
    ImageView zhuangbi_yulantu2; //装逼预览图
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
    @BindView(R.id.creat_zhuangbi)
    TextView creat_zhuangbi;
    @BindView(R.id.status_height)
    View status_height; //状态栏留白用的view
    @BindView(R.id.action_bar2)
    LinearLayout action_bar2;
    /**
     * X position of the last ACTION_DOWN on zhuangbi_content; it is compared with the X of
     * ACTION_UP to tell a tap from a swipe.
     */
    float startX;       //手势监听  x点擊
    /**
     * Written on the download thread and read on the UI thread inside the Runnable that the
     * download thread posts.
     */
    private Bitmap creatBitmap;    //装逼生成器传回的图
    /**
     * Keys of the canshu JSON in iteration order. Index i always maps to et(i+1), so setData,
     * checkParam, creatNowImg and the handler all rely on this one ordering. It stays null until
     * setData reaches a non-null bean.
     */
    private List<String> canshu;   //装逼参数key
    /**
     * Appended to in the handler with each url built after a successful request.
     */
    private List<String> imgUrlList; //生成过的装逼图链接

    /**
     * Stays -1 when the status_bar_height dimen is not found; in that case status_height keeps its
     * height from the layout.
     */
    int statusBarHeight1 = -1;  //状态栏高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_bi);
        // Must run before any bound field is used below, because those fields are null until the
        // binding happens.
        ButterKnife.bind(this);
        // Sets the shared mode value to the same string that OnClick sets again before each
        // generation.
        ConfigSetting.ZBOREFFECT = "ZHUANFBI";
        // An alpha of 40 out of 255 leaves both bar backgrounds mostly transparent over the
        // blurred image.
        action_bar2.getBackground().setAlpha(40);
        status_height.getBackground().setAlpha(40);
        ViewCompat.setTransitionName(zhuangbiname, "text");
        // The bean is handed over through the singleton, not through the Intent. If nothing was
        // stored there, zhuangBiEntity is null and the screen stays unfilled.
        zhuangBiEntity = RuntimeVariableUtils.getInstace().currentZhuangbiEntity; //取出静态存的当前装逼对象
        imgUrlList = new ArrayList<>();
        setData();
        // Any exception in this block is swallowed, so a failure only leaves the status spacer at
        // its layout height.
        try {    //获取status高度
            setStatusBarBg();
            // getIdentifier returns 0 when the dimen does not exist, and the check below then
            // skips the resize.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
                // The cast expects status_height's parent to be a LinearLayout; a
                // ClassCastException here would be absorbed by the catch below.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_height.getLayoutParams();
                layoutParams.height = statusBarHeight1;
                status_height.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {

        }
        setOntouch();
    }

    /**
     * The Intent carries no extras; the bitmap reaches the preview screen only through the
     * singleton's CURRENTBITMAP.
     */
    public void openPreview(Bitmap bitmap) {    //打开预览界面
        RuntimeVariableUtils.getInstace().CURRENTBITMAP = bitmap;
        Intent intent = new Intent();
        intent.setClass(ZhuangBiCreatActivity.this, ZhuangBiPreviewActivity.class);
        startActivity(intent);
    }

    /**
     * Fills the screen from zhuangBiEntity and does nothing when it is null. Errors outside the
     * JSON parsing are swallowed by the outer catch without any message.
     */
    public void setData() {
        ZhuangbiBean zhuangBiEntity = this.zhuangBiEntity;
        try {
            if (zhuangBiEntity != null) {
                zhuangbiname.setText(this.zhuangBiEntity.getTitle());
                RequestOptions options = new RequestOptions();
                // The blur options are applied only to the background load; the preview load below
                // uses no options.
                options.transform(new BlurTransformation(50, 10));
                // showimage is used when it is non-empty; otherwise image supplies both the
                // blurred background and the preview.
                if (this.zhuangBiEntity.getShowimage() != null && !this.zhuangBiEntity.getShowimage().equals("")) {
                    Glide.with(ZhuangBiCreatActivity.this).load(this.zhuangBiEntity.getShowimage()).apply(options).into(zhuangbi_yulantu); //加载虚化背景图
                    Glide.with(ZhuangBiCreatActivity.this).load(this.zhuangBiEntity.getShowimage()).into(zhuangbi_yulantu2); //加载预览图
                } else {
                    Glide.with(ZhuangBiCreatActivity.this).load(this.zhuangBiEntity.getImage()).apply(options).into(zhuangbi_yulantu); //加载虚化背景图
                    Glide.with(ZhuangBiCreatActivity.this).load(this.zhuangBiEntity.getImage()).into(zhuangbi_yulantu2); //加载预览图
                }
                // A new list is created on each call, so keys never carry over from an earlier
                // bean.
                canshu = new ArrayList<>();
                try {
                    // If canshu is not a JSON object, a JSONException skips both the field setup
                    // and the panel animation below, leaving canshu empty.
                    JSONObject jsonObject = new JSONObject(this.zhuangBiEntity.getCanshu()); //解析装逼参数  为一个json
                    Iterator tt = jsonObject.keys();
                    while (tt.hasNext()) {
                        // Keys are collected in the order jsonObject.keys() returns them. For
                        // example, keys a and b give et1 the hint from a's value and et2 the hint
                        // from b's value.
                        String key = "" + tt.next();
                        Log.e("当前key", key);
                        canshu.add(key);
                    }
                    // Keys past the seventh stay in canshu but get no field. For example, with 9
                    // keys, et1 to et7 are shown, and keys 8 and 9 also fall to the default branch
                    // in checkParam, creatNowImg and the handler, so they are never checked or
                    // sent.
                    for (int i = 0; i < canshu.size(); i++) {
                        switch (i) {
                            case 0:
                                et1.setVisibility(View.VISIBLE);
                                et1.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 1:
                                et2.setVisibility(View.VISIBLE);
                                et2.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 2:
                                et3.setVisibility(View.VISIBLE);
                                et3.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 3:
                                et4.setVisibility(View.VISIBLE);
                                et4.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 4:
                                et5.setVisibility(View.VISIBLE);
                                et5.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 5:
                                et6.setVisibility(View.VISIBLE);
                                et6.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            case 6:
                                et7.setVisibility(View.VISIBLE);
                                et7.setHint(jsonObject.getString(canshu.get(i)));
                                break;
                            default:
                                break;
                        }
                    }
                    // Animates controll_view in with 1000, while the tap toggle in setOntouch uses
                    // 500.
                    AnimationUtil.with().bottomMoveToViewLocation(controll_view, 1000);
                    controll_view.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {

        }

    }


    /**
     * Handles both buttons by view id. For creat_zhuangbi, an unlocked bean (getSuo not equal to
     * 1) goes straight to checkParam. A locked bean needs a login and then either a VIP value of 1
     * or a recorded purchase of this bean's id.
     */
    @OnClick({R.id.creat_zhuangbi, R.id.back_close})
    public void OnClick(View View) {
        switch (View.getId()) {
            case R.id.back_close:
                ZhuangBiCreatActivity.this.finish();
                break;
            case R.id.creat_zhuangbi:   //生成装逼图

                ConfigSetting.ZBOREFFECT = "ZHUANFBI";
                // Stops before any getter is called on a missing bean.
                if (zhuangBiEntity == null) {
                    MyToast.showToastShort("图片生成失败");
                    break;
                }
                if (zhuangBiEntity.getSuo().equals("1")) {
                    if (LoginUtils.isLogin) {   //登陆状态下 如果是会员直接生成  不是就检查是否已购买

                        // Checking the user entity and its vip for null keeps a partly filled
                        // login from throwing; only the exact string 1 counts as VIP.
                        if (LoginUtils.userLoginEntity != null && LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                            checkParam();
                        } else { //如果不是vip  还要检查当前
                            //查询当前本地缓存是不是买过这个装逼 如果有 就直接生成 没有就打开支付界面
                            LoggerUtils.E("我购买的校验", zhuangBiEntity.getId() + "--" + ConfigSetting.MYPAYZHUANGBI);
                            // When no purchase of this id is recorded, the pay screen opens and
                            // this click ends there without making an image.
                            if (!PublicFunction.getIstance().isPayZHuangbi(zhuangBiEntity.getId())) {
                                ActivityUtils.openPayActivity(ZhuangBiCreatActivity.this, zhuangBiEntity.getId(), zhuangBiEntity.getMoney());  //打开支付界面
                            } else {
                                checkParam();
                            }
                        }
                    } else {  //去登录
                        // When the user is not logged in, only the login screen opens; this click
                        // does not retry generation.
                        ActivityUtils.openActivity(ZhuangBiCreatActivity.this, LoginDialogActivity.class);
                    }
                } else {   //没有上锁的直接检查参数生成
                    checkParam();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only on API 21 or later. It lets the layout extend under a transparent status bar,
     * which is why onCreate sizes status_height to the bar's height.
     */
    public void setStatusBarBg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //去除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下面
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            //一定要设置Flag.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,否则设置的透明色不起作用
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requires every shown field, up to seven, to be non-empty, then continues only if a network
     * connection exists. For example, with three keys and et2 empty, et1 passes, i=1 shows the
     * toast and returns, and et3 is never checked.
     */
    public void checkParam() {
        Boolean valid = true;
        for (int i = 0; i < canshu.size(); i++) {
            switch (i) {   //检查参数是否符合
                case 0:
                    if (et1.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 1:
                    if (et2.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 2:
                    if (et3.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 3:
                    if (et4.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 4:
                    if (et5.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 5:
                    if (et6.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                case 6:
                    if (et7.getText().toString().equals("")) {
                        valid = false;
                        MyToast.showToastShort("请填写完整");
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached only when no field was empty, because each empty field returns early.
        if (valid) {
            if (NetWorkUtil.isNetworkConnected(ZhuangBiCreatActivity.this)) {  //检查网络装逼
                creatNowImg();
            } else {
                // No request is made and no loading dialog is open yet at this point, so only the
                // toast is shown.
                MyToast.showToastShort("检查网络后重试");
            }
        }

    }

    /**
     * Shows the loading dialog first; the handler's cases and showCreatFailOnUi are where it gets
     * closed.
     */
    public void creatNowImg() {
        DialogUtils.getInstace().showLoadingDialog(ZhuangBiCreatActivity.this);
        // Pairs key i with the text of et(i+1), the same mapping setData used for the hints; the
        // keys cannot repeat because they come from the keys of one JSON object.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < canshu.size(); i++) {
            switch (i) {
                case 0:
                    map.put(canshu.get(i), et1.getText().toString());
                    break;
                case 1:
                    map.put(canshu.get(i), et2.getText().toString());
                    break;
                case 2:
                    map.put(canshu.get(i), et3.getText().toString());
                    break;
                case 3:
                    map.put(canshu.get(i), et4.getText().toString());
                    break;
                case 4:
                    map.put(canshu.get(i), et5.getText().toString());
                    break;
                case 5:
                    map.put(canshu.get(i), et6.getText().toString());
                    break;
                case 6:
                    map.put(canshu.get(i), et7.getText().toString());
                    break;
                default:
                    break;
            }
        }
        // The response json is not read. Both outcomes only post a message, so the handling runs
        // on the thread the handler was created on, which is the thread that built this activity.
        NetWorkUtil.defalutRequest(zhuangBiEntity.getUrl(), map, new RequestCallBack() {
            @Override
            public void success(String json) {
                Message message = new Message();
                // Picked up by the handler's first case, which builds the url and downloads the
                // image.
                message.what = 20177704;
                handler.sendMessage(message);
            }

            @Override
            public void faile() {    //失败了
                Message message = new Message();
                // Picked up by the handler's second case, which only closes the dialog and shows
                // the failure toast.
                message.what = 201777059;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Holds the last url the handler built; it is set on the handler's thread before the worker
     * thread reads it.
     */
    String url = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {  //生成图
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177704:
                    try {
                        String nowUrl = zhuangBiEntity.getUrl();
                        // The first parameter opens the query with ? and each later one adds &,
                        // with values URL-encoded as UTF-8. For example, url u, keys a and b, and
                        // texts x and "y z" give u?a=x&b=y+z.
                        for (int i = 0; i < canshu.size(); i++) {
                            switch (i) {
                                case 0:
                                    nowUrl = nowUrl + "?" + canshu.get(i) + "=" + URLEncoder.encode(et1.getText().toString(), "UTF-8");
                                    break;
                                case 1:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et2.getText().toString(), "UTF-8");
                                    break;
                                case 2:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et3.getText().toString(), "UTF-8");
                                    break;
                                case 3:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et4.getText().toString(), "UTF-8");
                                    break;
                                case 4:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et5.getText().toString(), "UTF-8");
                                    break;
                                case 5:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et6.getText().toString(), "UTF-8");
                                    break;
                                case 6:
                                    nowUrl = nowUrl + "&" + canshu.get(i) + "=" + URLEncoder.encode(et7.getText().toString(), "UTF-8");
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The trimmed type is added straight after the last parameter, with no
                        // separator of its own.
                        if (zhuangBiEntity.getType() != null) {
                            nowUrl = nowUrl + zhuangBiEntity.getType().trim();
                        }
                        // Copied into the field so the worker Runnable below can read it.
                        url = nowUrl;
                        Log.e("图片访问连接", nowUrl);
                        imgUrlList.add(nowUrl);
                        // Picasso's get() blocks, so the download runs on a new thread and hands
                        // its result back through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (url != null && !url.equals("")) {
                                        // A failed download throws IOException, which the catch
                                        // below turns into the failure toast.
                                        creatBitmap = Picasso.with(ZhuangBiCreatActivity.this).load(url).get();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // creatBitmap is checked on the UI thread before the
                                                // preview opens; the dialog is closed in both
                                                // branches.
                                                if (creatBitmap != null) {
                                                    openPreview(creatBitmap);
                                                    DialogUtils.getInstace().closeLoadingDialog();
                                                    MyToast.showToastShort("图片生成成功");
                                                } else {
                                                    MyToast.showToastShort("图片生成失败");
                                                    DialogUtils.getInstace().closeLoadingDialog();
                                                }
                                            }
                                        });
                                    } else {
                                        showCreatFailOnUi();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showCreatFailOnUi();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        DialogUtils.getInstace().closeLoadingDialog();
                        LoggerUtils.E("zhuangbicreat",e.toString());
                    }
                    break;
                case 201777059:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("图片生成失败");
                    break;
            }
        }
    };


    /**
     * Posts to the UI thread, so the download thread can call it; it closes the dialog and shows
     * the failure toast.
     */
    private void showCreatFailOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.getInstace().closeLoadingDialog();
                MyToast.showToastShort("图片生成失败");
            }
        });
    }

    /**
     * A tap on zhuangbi_content slides controll_view out of view or back in, depending on whether
     * it is currently visible.
     */
    public void setOntouch() {  //控件代码监听
        zhuangbi_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the gesture started; only x is used later.
                        startX = event.getX();
                        float temY = event.getY();
                        LoggerUtils.E("dispatchTouchEvent", "执行ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        LoggerUtils.E("dispatchTouchEvent", "ACTION_UP");
                        // Only horizontal travel is measured, so a vertical drag with less than 20
                        // px of sideways movement still counts as a tap. For example, down at
                        // x=100 and up at x=115 gives 15 < 20, so the panel toggles.
                        if (Math.abs(endX - startX) < 20) {
                            if (controll_view.getVisibility() == View.VISIBLE) {
                                AnimationUtil.with().moveToViewBottom(controll_view, 500);
                                controll_view.setVisibility(View.GONE);
                            } else {
                                AnimationUtil.with().bottomMoveToViewLocation(controll_view, 500);
                                controll_view.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                // Returning false lets zhuangbi_content's own touch handling run as well.
                return false;
            }
        });
        controll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on controll_view, so its own onTouchEvent
                // does not run.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume to MobclickAgent, paired with the onPause call below.
        MobclickAgent.onResume(ZhuangBiCreatActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume report, so MobclickAgent sees each visible period of this
        // screen begin and end.
        MobclickAgent.onPause(ZhuangBiCreatActivity.this);
    }
}
