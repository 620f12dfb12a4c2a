/*
 * Builds danmaku models from DanmakuEntity data and routes them into a stack of IDanMuParent
 * containers held through weak references. Callers register containers with add in layer order,
 * then feed entries through addDanMu, addDanMuToHistory or addDanMuToMe. These pick a container by
 * list index 1, 0 or 2 and hand it a model from createDanMuView. Each model starts with a shared
 * default round avatar, and a task on the fixed thread pool swaps in the real avatar once Glide
 * loads it. Pause, resume and release reach every container still alive, and release also stops
 * the pool and turns later adds into no-ops.
 */
package com.dorladex.zenggu.roomBarrage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.fresco.helper.utils.CircleBitmapTransform;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.UserInfoActivity;
import com.dorladex.zenggu.interfaces.DanmuClickListener;
import com.dorladex.zenggu.roomBarrage.model.DanMuModel;
import com.dorladex.zenggu.roomBarrage.model.utils.DimensionUtil;
import com.dorladex.zenggu.roomBarrage.view.IDanMuParent;
import com.dorladex.zenggu.roomBarrage.view.OnDanMuTouchCallBackListener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.GlideCircleTransform;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.RoundBackgroundColorSpan;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DanMuHelper {

    /**
     * Position matters: index 0 is the history layer, 1 the normal layer and 2 the user's own
     * layer, as the add methods read them. Weak references keep this helper from holding
     * containers alive.
     */
    private ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;
    private Context mContext;


    ExecutorService cachedThreadPool;
    /**
     * Default round avatar given to each new type 1 model until its real avatar loads; all those
     * models share this one bitmap.
     */
    private Bitmap bitmaps;

    GlideCircleTransform glideCircleTransform;

    /**
     * Glide options for the avatar loads; the constructor sets an override of 100 by 100 pixels,
     * so the download is decoded at that size before it is made round.
     */
    RequestOptions requestOptions;
    private String currentUrl="";
    private Bitmap currendBitmap;
    DanmuClickListener danmuClickListener;

    //加载currentUrl对应的图片到currendBitmap
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Glide's submit().get() blocks, so this must run off the main thread. Any failure
                // is swallowed and currendBitmap keeps its previous value.
                Bitmap bitmap=  Glide.with(mContext)
                        .asBitmap()
                        .load(currentUrl)
                        .apply(requestOptions)
                        .submit()
                        .get();
                currendBitmap = CircleBitmapTransform.transform(bitmap);
                Log.e("currendDanMuModel","执行--");
            } catch (Exception e) {

            }
        }
    };

    public void setDanmuClickListener(DanmuClickListener danmuClickListener) {
        this.danmuClickListener = danmuClickListener;
    }

    public DanMuHelper(Context mContext) {
        // Keeps only the application context, so the helper does not hold an activity. This is
        // also why starting activities from a danmaku tap needs FLAG_ACTIVITY_NEW_TASK.
        this.mContext = mContext.getApplicationContext();
        //采取弱引用管理外部DanMuContainer引用
        mDanMuViewParents = new ArrayList<>();
        // Up to 25 avatar loads run at once; further tasks wait in the queue until a thread is
        // free.
        cachedThreadPool = Executors.newFixedThreadPool(25);
        // The default avatar is the newicon resource scaled to 35 by 35 pixels and cut to a
        // circle.
        bitmaps=CircleBitmapTransform.transform(getDefaultBitmap(R.drawable.newicon));
        glideCircleTransform=new GlideCircleTransform(mContext);
        requestOptions = new RequestOptions();
        requestOptions.override(100, 100);
    }

    /**
     * 需要在宿主流程结束时进行资源释放
     */
    public void release() {
        // Each still-referenced container is released and emptied, then the list is nulled. Later
        // add, addDanMu*, pause and resume calls then do nothing, because they all check for null
        // first.
        if (mDanMuViewParents != null) {
            for (WeakReference<IDanMuParent> danMuParentWeakReference : mDanMuViewParents) {
                if (danMuParentWeakReference != null) {
                    IDanMuParent danMuParent = danMuParentWeakReference.get();
                    if (danMuParent != null) {
                        danMuParent.release();
                        danMuParent.clear();
                    }
                }
            }
            mDanMuViewParents.clear();
            mDanMuViewParents = null;
        }
        // shutdownNow interrupts running avatar loads and discards queued ones.
        cachedThreadPool.shutdownNow();
        mContext = null;
    }

    /**
     * 添加需要管理的容器，必须按照弹幕层级顺序依次添加，展示从低到高
     *
     */
    public void add(IDanMuParent danMuParent) {
        if (danMuParent != null) {
            // The container is cleared before it is tracked, so it starts without leftovers from
            // earlier use.
            danMuParent.clear();//添加前进行清空容器处理
        }
        if (mDanMuViewParents != null) {
            // A null container is still appended inside an empty reference, so the indices of
            // later containers do not shift. The add methods then skip it because get() returns
            // null.
            mDanMuViewParents.add(new WeakReference<>(danMuParent));
        }
    }


    /**
     * 添加一条弹幕
     *
     * @param danMuModel
     */
    public void addDanMu(DanmakuEntity danMuModel, boolean isLive) {

        if (mDanMuViewParents != null) {
            // Index 1 is the normal layer, so at least two containers must have been added or get
            // throws IndexOutOfBoundsException. A null model from a failed build is simply
            // dropped.
            WeakReference<IDanMuParent> reference = mDanMuViewParents.get(1);
            DanMuModel danMu = createDanMuView(danMuModel);
            if (reference != null && danMu != null && reference.get() != null) {
                reference.get().add(danMu);
            }
        }
    }

    public void  onPauseDanMu() {
        if (mDanMuViewParents == null) {
            return;
        }
        for (WeakReference<IDanMuParent> reference: mDanMuViewParents) {
            IDanMuParent danMuParent = reference.get();
            if (danMuParent != null) {
                danMuParent.forceSleep();
            }
        }
    }


    public void onResumeDanMu() {
        if (mDanMuViewParents == null) {
            return;
        }
        for (WeakReference<IDanMuParent> reference: mDanMuViewParents) {
            IDanMuParent danMuParent = reference.get();
            if (danMuParent != null) {
                danMuParent.forceWake();
            }
        }
    }



    /**
     * 添加一条弹幕到历史弹幕底层
     *
     * @param danMuModel
     */
    public void addDanMuToHistory(DanmakuEntity danMuModel,  boolean isLive) {

        if (mDanMuViewParents != null) {
            // Index 0 is the first container added, the lowest layer.
            WeakReference<IDanMuParent> reference = mDanMuViewParents.get(0);
            DanMuModel danMu = createDanMuView(danMuModel);
            if (reference != null && danMu != null && reference.get() != null) {
                reference.get().add(danMu);
            }
        }
    }


    /**
     * 用户自己发送的弹幕
     * @param danMuModel
     */
    public void addDanMuToMe(DanmakuEntity danMuModel,  boolean isLive) {
        if (mDanMuViewParents != null) {
            // Index 2 is the third container added, so three containers must be registered.
            WeakReference<IDanMuParent> reference = mDanMuViewParents.get(2);
            DanMuModel danMu = createDanMuView(danMuModel);
            if (reference != null && danMu != null && reference.get() != null) {
                reference.get().add(danMu);
                LoggerUtils.E("添加到我的","执行--");
            }
        }
    }



    /**
     * Decodes a drawable resource and scales it to exactly 35 by 35 pixels, stretching it if the
     * aspect ratio differs. For example, a 70 by 140 image gets factors 0.5 and 0.25. Returns null
     * when the resource cannot be decoded as a bitmap.
     */
    private Bitmap getDefaultBitmap(int defaultImg) {
        Bitmap resource = BitmapFactory.decodeResource(mContext.getResources(), defaultImg);
        Bitmap bitmap = null;
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            int newWidth = 35;
            int newHeight = 35;
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }
    /**
     * Downloads an image synchronously, so it must not be called on the main thread. A 200
     * response is decoded, scaled to 35 by 35 pixels as in getDefaultBitmap and made round. Any
     * other status falls back to the round default icon. Connection and read errors propagate as
     * IOException.
     */
    public Bitmap getBitmap(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);//设置超时
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            //将网络流转换为bitmap
            Bitmap bitmap;
            // The finally block closes the stream and disconnects even if decoding throws.
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
                conn.disconnect();
            }
            Bitmap resource = bitmap;

            Bitmap bitmaps = null;
            if (resource != null) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int newWidth = 35;
                int newHeight = 35;
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                bitmaps = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
            }
            return CircleBitmapTransform.transform( bitmaps);
        } else {
            conn.disconnect();
            return CircleBitmapTransform.transform(getDefaultBitmap(R.drawable.newicon));
        }
    }

    /**
     * 构建弹幕view对象，独立属性配置
     * @return
     */
    private DanMuModel createDanMuView(final DanmakuEntity  danmakuEntity) {
        try {

            // Display type, priority and left margin are set for every entry. Only type 1 entries
            // get an avatar, text and touch handling, so other types give a model with no content.
            DanMuModel model = new DanMuModel();
            model.setDisplayType(1);
            model.setPriority(50);
            model.marginLeft = DimensionUtil.dpToPx(mContext, 30);
            //类型为1时渲染弹幕内容
            if (danmakuEntity.getType()==1) {
                model.avatarWidth = DimensionUtil.dpToPx(mContext, 35);
                model.avatarHeight = DimensionUtil.dpToPx(mContext, 35);
              final String  userhead=danmakuEntity.getAvatar();
              // The shared default avatar is shown at once. The pool task below replaces it when
              // the real picture loads; on failure the task only logs, so the default stays.
              model.avatar = bitmaps;

                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap=  Glide.with(mContext)
                                    .asBitmap()
                                    .load(danmakuEntity.getAvatar())
                                    .apply(requestOptions)
                                    .submit()
                                    .get();
                            model.avatar = CircleBitmapTransform.transform(bitmap);
                        } catch (Exception e) {
                            Log.e("cachedThreadPool",e.toString());
                        }
                    }
                });

                //添加等级
                int nameTextColor=R.color.novip_room_c;
                // Name colour: for a logged-in viewer, their own entries use the "me" colour and
                // other entries use the vip or non-vip colour. With nobody logged in, every entry
                // keeps the non-vip colour. Vip entries (vip equal to "1") also get a 25 dp badge
                // whether or not anyone is logged in.
                if(danmakuEntity.getVip()!=null&&danmakuEntity.getVip().equals("1")){
                    model.levelBitmap = drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.viproom));
                    model.levelBitmapWidth = DimensionUtil.dpToPx(mContext, 25);
                    model.levelBitmapHeight = DimensionUtil.dpToPx(mContext, 25);
                    model.levelMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                    if(LoginUtils.isLogin){
                        // A null user id here throws, and the outer catch turns that into a null
                        // model, so the entry is not shown.
                        if(danmakuEntity.getUserId().equals(LoginUtils.userLoginEntity.getId())){
                            nameTextColor= R.color.me_room_send_c;
                        }else{
                            nameTextColor= R.color.vip_room_c;
                        }
                    }
                }else{
                    if(LoginUtils.isLogin){
                        if(danmakuEntity.getUserId().equals(LoginUtils.userLoginEntity.getId())){
                            nameTextColor= R.color.me_room_send_c;
                        }else{
                            nameTextColor= R.color.novip_room_c;
                        }
                    }
                }

                String senttext="";
                // This fixed placeholder stays when the city is null or empty.
                String addcity="未知地区";
                if(danmakuEntity.getCity()!=null&&!danmakuEntity.getCity().equals("")){
                    addcity= danmakuEntity.getCity();
                    LoggerUtils.E("城市",danmakuEntity.getCity()+"--");
                }
                String text = danmakuEntity.getText();
                // The text is prefix, then city, then message. The spans below size and colour the
                // prefix range and then the city range, using string lengths as offsets, while the
                // message keeps model.textSize.
                SpannableString spannableString = new SpannableString(senttext + addcity + text);
                spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.spToPx(mContext, 12)), 0,
                        senttext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(
                        new RoundBackgroundColorSpan(Color.parseColor("#ffffff"),// 字色
                                Color.parseColor("#5488c7")),//底色
                        0,
                        senttext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.spToPx(mContext, 12)), senttext.length(),
                        (senttext + addcity).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(
                        new RoundBackgroundColorSpan(Color.parseColor("#ffffff"),// 字色
                                Color.parseColor("#23c248")),//底色
                        senttext.length(), (senttext + addcity).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                //添加文本信息
                model.textSize = DimensionUtil.spToPx(mContext, 20);
                model.textColor = ContextCompat.getColor(mContext,nameTextColor);
                model.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                model.text = spannableString;
                model.textBackground = ContextCompat.getDrawable(mContext, R.drawable.corners_danmu);
                model.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 20);
                model.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 3);
                model.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
                model.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);

                //启用弹幕点击事件
                model.enableTouch(true);
                // The tap handler uses the captured entity, not the touched model. A logged-in
                // viewer opens that user's info screen with the id under "userid"; otherwise the
                // login dialog opens. Any exception from starting the activity is swallowed.
                model.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                    @Override
                    public void callBack(DanMuModel touchedModel) {
                        try {
                            if(LoginUtils.isLogin){
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("userid", danmakuEntity.getUserId());
                                intent.setClass(mContext, UserInfoActivity.class);
                                mContext.startActivity(intent);
                            }else{
                                ActivityUtils.openActivity(mContext, LoginDialogActivity.class);
                            }

                        }catch (Exception e){

                        }

                    }
                });
            }
            return model;
        }catch (Exception e){

            // Any exception while building returns null, which the add methods treat as nothing to
            // show.
            return null;
        }

    }


    /**
     * A BitmapDrawable yields its own bitmap. A nine-patch is drawn into a new bitmap at its
     * intrinsic size, using RGB_565 only when the drawable reports itself opaque. Any other
     * drawable type returns null, so levelBitmap would then be null.
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap1 = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap1);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap1;
        } else {
            return null;
        }
    }



}
