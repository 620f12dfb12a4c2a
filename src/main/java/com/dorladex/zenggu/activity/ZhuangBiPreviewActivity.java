/*
 * Previews the current entity. It shows a blurred background loaded by Glide from the entity's
 * image URL, a sharp copy of the current bitmap, and a card of actions: close, save to gallery,
 * share to the community, share to another app, and open full screen. The entity and bitmap both
 * come from the RuntimeVariableUtils singleton, and the save, share and full-screen paths read
 * CURRENTBITMAP again when they run. On Lollipop and later the layout draws edge to edge, with a
 * spacer sized to the status bar. Umeng share results come back through onActivityResult.
 */
package com.dorladex.zenggu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.AnimationUtil;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ZhuangBiPreviewActivity extends AppCompatActivity {

    @BindView(R.id.zhuangbi_yulantu)
    ImageView zhuangbi_yulantu;

    @BindView(R.id.zhuangbi_yulantu2)
    ImageView zhuangbi_yulantu2;

    @BindView(R.id.zhuangbiname)
    TextView zhuangbiname;

    @BindView(R.id.status_height)
    View status_height;

    @BindView(R.id.controll_view)
    CardView controll_view;

    @BindView(R.id.action_bar2)
    LinearLayout action_bar2;


    ZhuangbiBean zhuangBiEntity;
    /**
     * Holds -1 until the system status_bar_height dimension is found, and stays -1 if that lookup
     * fails.
     */
    int statusBarHeight1 = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_bi_preview);

        ButterKnife.bind(this);
        // Any failure in the status bar setup is swallowed, so a missing resource or background
        // leaves the default layout instead of crashing.
        try {
            setStatusBarBg();
            //获得状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension does not exist, in which case the spacer
            // keeps the height from its layout.
            if (resourceId > 0) {
                statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
                // The cast assumes the spacer's parent is a LinearLayout. A different parent
                // throws, and the catch below absorbs that.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_height.getLayoutParams(); //获取当前控件的布局对象
                linearParams.height = statusBarHeight1;// 控件的高设成状态栏高度
                status_height.setLayoutParams(linearParams);
            }
            // An alpha of 40 out of 255 is roughly 16% opacity, giving both bars a faint tint.
            action_bar2.getBackground().setAlpha(40);//0~255透明度值
            status_height.getBackground().setAlpha(40);//0~255透明度值
        } catch (Exception e) {
        }

        // A null entity or view throws here and is swallowed. That leaves the title and images
        // empty and also skips the bitmap block, because it sits in the same try.
        try {
            zhuangBiEntity = RuntimeVariableUtils.getInstace().currentZhuangbiEntity;
            zhuangbiname.setText(zhuangBiEntity.getTitle());
            RequestOptions requestOptions = new RequestOptions();
            // Blur radius 50 with sampling 10, so the background is downscaled before blurring and
            // serves only as a soft backdrop.
            requestOptions.transform(new BlurTransformation(50, 10));
            // showimage is preferred, and a null or empty showimage falls back to image.
            if (zhuangBiEntity.getShowimage() != null && !zhuangBiEntity.getShowimage().equals(""))
                Glide.with(ZhuangBiPreviewActivity.this).load(zhuangBiEntity.getShowimage()).apply(requestOptions).into(zhuangbi_yulantu);
            else Glide.with(ZhuangBiPreviewActivity.this).load(zhuangBiEntity.getImage()).apply(requestOptions).into(zhuangbi_yulantu);

            // Without a bitmap, the action card is neither animated in nor made visible here.
            if (RuntimeVariableUtils.getInstace().CURRENTBITMAP != null) {
                zhuangbi_yulantu2.setImageBitmap(RuntimeVariableUtils.getInstace().CURRENTBITMAP);
                // The card slides in from the bottom over 1000 ms, and is set visible right after
                // the animation is started.
                AnimationUtil.with().bottomMoveToViewLocation(controll_view, 1000L);
                controll_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    //设置状态栏背景状态
    public void setStatusBarBg() {
        // setStatusBarColor exists from API 21, so earlier versions keep the system's default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar, which is why the
            // status_height spacer is sized to the bar's height.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @OnClick({R.id.back_close, R.id.zhuangbi_yulantu2, R.id.save_local, R.id.shared_community, R.id.shared_app})
    public void OnClick(View v) {
        // Each case matches one of the five ids registered in @OnClick, and any other id falls
        // through doing nothing.
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.save_local:
                // A null bitmap and a failed write both end in the same failure toast.
                if (RuntimeVariableUtils.getInstace().CURRENTBITMAP != null) {
                    if (saveImageToGallery(ZhuangBiPreviewActivity.this, RuntimeVariableUtils.getInstace().CURRENTBITMAP))
                        MyToast.showToastShort("保存成功");
                    else MyToast.showToastShort("保存失败");
                } else {
                    MyToast.showToastShort("保存失败");
                }
                break;
            case R.id.shared_app:
                // The dialog reports the chosen platform back through shared_dialog_listener,
                // which performs the actual share.
                DialogUtils.getInstace().showsharedAppDialog(ZhuangBiPreviewActivity.this, shared_dialog_listener);
                break;
            case R.id.shared_community:
                // A user who is not logged in is sent to the login dialog activity. A logged-in
                // user gets the community share screen only when a bitmap is present.
                if (LoginUtils.isLogin) {
                    if (RuntimeVariableUtils.getInstace().CURRENTBITMAP != null) {
                        Intent intent = new Intent();
                        intent.setClass(ZhuangBiPreviewActivity.this, SharedZBImgCommunityActivity.class);
                        startActivity(intent);
                    } else MyToast.showToastShort("出现未知问题");
                } else
                    ActivityUtils.openActivity(ZhuangBiPreviewActivity.this, LoginDialogActivity.class);
                break;
            case R.id.zhuangbi_yulantu2:
                try {
                    Intent intent = new Intent();
                    intent.setClass(ZhuangBiPreviewActivity.this, ZhuangBiPhotoActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Only a successful share gives feedback, while start, error and cancel pass silently.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToastShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    Shared_dialog_listener shared_dialog_listener = new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA platform) {
            // The bitmap is read at share time, so it reflects whatever CURRENTBITMAP holds when a
            // platform is picked.
            UMImage image = new UMImage(ZhuangBiPreviewActivity.this, RuntimeVariableUtils.getInstace().CURRENTBITMAP);
            new ShareAction(ZhuangBiPreviewActivity.this).setPlatform(platform)
                    .setCallback(umShareListener)
                    .withMedia(image)
                    .share();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so that the Umeng SDK can finish share flows that return to this
        // activity through another app.
        UMShareAPI.get(ZhuangBiPreviewActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the share dialog on stop keeps it from staying attached while the activity is
        // hidden.
        DialogUtils.getInstace().closesharedAppDialog();
    }


    /**
     * Writes bmp as a quality-50 JPEG into a folder at the root of external storage. The file is
     * named by the current milliseconds, for example 1234567890123.jpg, and the media scanner is
     * then asked to index it. It returns true only when compress reports success and no
     * IOException occurs.
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean isSuccess = false;

        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "屏幕碎了";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // The result of mkdir is not checked. If the folder cannot be made, FileOutputStream
            // throws FileNotFoundException, which is an IOException, so the method returns false.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean compressed;
            // finally closes the stream even when compress or flush throws, and an exception from
            // close also lands in the catch and yields false.
            try {
                compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 发送广播，通知刷新图库的显示
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out whenever the stream closed cleanly, even if compress
            // returned false. The return value still reports that case as false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            isSuccess = compressed;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the onPause call so that Umeng records a complete session for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
