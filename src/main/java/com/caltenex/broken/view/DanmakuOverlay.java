package com.caltenex.broken.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.caltenex.broken.R;
import com.caltenex.broken.media.Config;
import com.caltenex.broken.media.DanmakuParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Full-screen window that lets touches pass through. It plays a scrolling comment feed from a raw
 * file chosen by Config.danmakuType, and adds the preset lines each time the view reports it is
 * ready.
 */
public class DanmakuOverlay {

    private View view=null;
    private WindowManager windowManager=null;
    private Context context=null;
    master.flame.danmaku.controller.IDanmakuView danmakuView;
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser;
    private DanmakuContext danmakuContext;

    public void show(Context context){
        // The application context is kept because reloadDanmaku later opens raw resources through
        // it, possibly from a playback callback.
        this.context=context.getApplicationContext();
        windowManager=
                (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        // createView sets danmakuView and danmakuContext, so it must run before anything reloads
        // or adds comments.
        view=createView(context);
        final WindowManager.LayoutParams params=
                new WindowManager.LayoutParams();
        params.type= WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;//定义弹窗为TYPE_SYSTEM_OVERLAY
        params.flags= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;//不接收触摸事件
        params.format=-3;//定义背景透明
        // -1 is MATCH_PARENT, so the window spans the whole screen in both directions.
        params.width=-1;
        params.height=-1;
        params.gravity= Gravity.CENTER;
        windowManager.addView(view,params);

    }
    /**
     * All exceptions are swallowed, so calling hide before show or twice has no visible effect. If
     * one step throws, the steps after it are skipped.
     */
    public void hide(){
        try {
            windowManager.removeView(view);
            danmakuView.stop();
            danmakuView.release();
            // Clearing the field stops the image thread and addDanmaku from using the released
            // view.
            danmakuView = null;
            view=null;
        } catch (Exception e) {

        }
    }
    /**
     * Replaces the text of Spanned comments with an image-plus-text span. Comments with plain
     * String text are left unchanged.
     */
    master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy imageLoader = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {

        private Drawable cachedDrawable;

        @Override
        public void prepareDrawing(final master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {
            if(danmaku.text instanceof Spanned){
                // The download runs on its own thread because Android rejects network IO on the
                // main thread.
                new Thread(){

                    @Override
                    public void run() {
                        InputStream is = null;
                        // Only the first successful download is kept and later comments reuse it.
                        // If every fetch fails, d stays null and the comment keeps its original
                        // text.
                        Drawable d = cachedDrawable;
                        if(d == null) {

                            try {
                                URL url = new URL("http://www.bilibili.com/favicon.ico");
                                is = url.openConnection().getInputStream();
                                d = BitmapDrawable.createFromStream(is, "bitmap");
                                cachedDrawable = d;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                master.flame.danmaku.danmaku.util.IOUtils.closeQuietly(is);
                            }
                        }
                        if(d != null) {
                            // The image is drawn at 100 x 100 px.
                            d.setBounds(0, 0, 100, 100);
                            SpannableStringBuilder spannable = buildImageText(d);
                            danmaku.text = spannable;
                            // The overlay may have been hidden while the download was running.
                            if(danmakuView != null) {
                                danmakuView.invalidateDanmaku(danmaku, false);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmakus) {}
    };
    /**
     * @return 一个混排图文弹幕对象
     */
    private SpannableStringBuilder buildImageText(Drawable d) {
        // The placeholder is 6 characters. The ImageSpan covers 0..6 and draws the image in their
        // place, and the appended text follows it.
        String text = "bitmap";
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ImageSpan span = new ImageSpan(d);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append("图文混排");
        // This span covers the whole string, image included. In ARGB "#8A2233B1" the alpha is 0x8A
        // = 138 of 255, about 54% opaque.
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
    private View createView(Context context){
        View content=LayoutInflater.from(context).inflate(R.layout.danmu_layout,null);
        // Both limit maps use key 1, the same type that addDanmaku creates.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 8);// 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, false);

        danmakuView = (master.flame.danmaku.controller.IDanmakuView) content.findViewById(R.id.sv_danmaku);
        // 设置最大显示行数
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, new float[]{3f}).setDuplicateMergingEnabled(true).setScrollSpeedFactor(1f)
                .setScaleTextSize(1.0f).setCacheStuffer(new master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer(), imageLoader)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);

        // If the layout has no sv_danmaku, danmakuView is null and this call does nothing.
        reloadDanmaku();

        return content;
    }
    //播放完成监听
    master.flame.danmaku.controller.DrawHandler.Callback playbackListener = new master.flame.danmaku.controller.DrawHandler.Callback() {

        @Override
        public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
        }

        @Override
        public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer ds) {
        }

        // Reloading on completion makes the feed loop for as long as the overlay is shown.
        @Override
        public void drawingFinished() {
            Log.e("播放完成","执行");
            reloadDanmaku();
        }

        // Preset lines wait for this callback because addDanmaku reads the view's current time and
        // the parser's display.
        @Override
        public void prepared() {
            danmakuView.start();
            if(Config.presetDanmakuEnabled){
                sendPresetDanmaku();
            }

        }
    };

    /**
     * Does nothing when danmakuView is null, for example after hide. An unknown type falls back to
     * the same file as DANMU_TUCAO. Every call opens a new stream.
     */
    public void reloadDanmaku() {
        if (danmakuView != null) {
            danmakuView.stop();
            danmakuView.clearDanmakusOnScreen();
            switch (Config.danmakuType) {
                case "DANMU_XUEXI":
                    parser = loadParser(context.getResources().openRawResource(R.raw.learing));
                    break;
                case "DANMU_BIAOBAI":
                    parser = loadParser(context.getResources().openRawResource(R.raw.biaobai2));
                    break;
                case "DANMU_CHENZAN":

                    parser = loadParser(context.getResources().openRawResource(R.raw.zanmei));
                    break;
                case "DANMU_TUCAO":
                    parser = loadParser(context.getResources().openRawResource(R.raw.tucao));
                    break;
                default:
                    parser = loadParser(context.getResources().openRawResource(R.raw.tucao));
                    break;
            }

            // Listeners are attached again on every reload, before the parser is handed over.
            danmakuView.setCallback(playbackListener);
            danmakuView.setOnDanmakuClickListener(clickListener);
            danmakuView.prepare(parser, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }
    /**
     *点击监听器
     */
    master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener clickListener = new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {

        @Override
        public boolean onDanmakuClick(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
            boolean result = false;
            // Returns true only when the clicked set has a latest comment. Nothing else happens
            // besides logging.
            master.flame.danmaku.danmaku.model.BaseDanmaku latest = danmakus.last();
            if (latest != null) {
                Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                result = true;
            }
            return result;
        }

        @Override
        public boolean onDanmakuLongClick(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
            return false;
        }

        @Override
        public boolean onViewClick(master.flame.danmaku.controller.IDanmakuView view) {
            return false;
        }
    };
    /**
     * 添加弹幕
     */
    private void addDanmaku(boolean islive,String str) {
        // Returns silently when no comment can be created or the view has been released.
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }

        danmaku.text = str;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        // The comment is scheduled 1200 ms after the current playback time, so it appears about
        // 1.2 s after being added.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // Size is 25 per unit above 0.6. For example, 2.0 gives 25 * 1.4 = 35. Values below 0.6
        // give a negative size.
        danmaku.textSize = 25 * (parser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.GREEN;
        danmakuView.addDanmaku(danmaku);

    }

    List<String> s=new ArrayList<>();
    /**
     * The list is cleared first, so repeated ready callbacks do not pile up duplicates. Every line
     * gets Config.danmakuPrefix in front.
     */
    public void sendPresetDanmaku(){
        s.clear();
        s.add("我喜欢你很久了");
        s.add("如果有一天，你醒来，发现四面都是红色的墙，那么一定是在我心里");
        s.add("我想伴你到老");
       // Any exception ends the loop, and the remaining lines are skipped silently.
       try {
           for(int i=0;i<s.size();i++){
               Log.e("弹幕",s.get(i));
               addDanmaku(false,Config.danmakuPrefix+s.get(i));
           }
       }catch (Exception e){

       }

    }


    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser loadParser(InputStream in) {
        // A null stream gives a parser whose result is a new empty collection, so playback starts
        // with no comments.
        if (null == in) {
            return new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
                protected master.flame.danmaku.danmaku.model.android.Danmakus createItem() {
                    return new master.flame.danmaku.danmaku.model.android.Danmakus();
                }

                @Override
                protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
                    return createItem();
                }
            };
        }

        master.flame.danmaku.danmaku.loader.ILoader loader =
                master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.create(master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.TAG_BILI);

        // Malformed data only prints a stack trace. The parser then receives whatever the loader
        // holds.
        try {
            loader.load(in);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        DanmakuParser parser = new DanmakuParser();
        parser.load(loader.getDataSource());
        return parser;

    }
}
