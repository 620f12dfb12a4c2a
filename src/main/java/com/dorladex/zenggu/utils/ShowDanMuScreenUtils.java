/*
 * Shows a full-screen system overlay with a danmaku view in which lines of comment text scroll
 * across the screen in a loop, using the DanmakuFlameMaster library. showPopupWindow stores the
 * application context, then calls setUpView, which configures a shared DanmakuContext and calls
 * startDanMu. startDanMu loads a raw resource chosen by ScreenConfigSetting.CurrentDanMuType into
 * a parser and prepares the view. The prepared callback starts playback and can add name-prefixed
 * lines, and drawingFinished calls startDanMu again, so the set repeats until hidePopupWindow
 * releases the view. danmakuView, danmakuContext, mParser and mContext are shared by all of these
 * steps, and mContext must be set before startDanMu runs.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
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

import com.dorladex.zenggu.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class ShowDanMuScreenUtils {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    /**
     * Set in setUpView and set to null by hidePopupWindow, and the null checks in startDanMu and
     * addDanmaku make both of them do nothing after a successful hide.
     */
    master.flame.danmaku.controller.IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser mParser;
    /**
     * Passed to SpannedCacheStuffer in setUpView. For each danmaku whose text is Spanned, every
     * prepareDrawing call starts a new thread that gets an icon, turns it into an image-and-text
     * span, and asks the view to redraw that danmaku.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        // Holds the icon after the first successful download, so later calls reuse it without
        // going to the network.
        private Drawable mDrawable;

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned) { // 根据你的条件检查是否需要更新弹幕，这里简单启个线程来加载远程url图片
                new Thread() {

                    @Override
                    public void run() {
                        InputStream is = null;
                        // Until a download has finished and stored mDrawable, each call that
                        // reaches here starts its own download.
                        Drawable drawable = mDrawable;
                        if (drawable == null) {

                            try {
                                URL url = new URL("http://www.bilibili.com/favicon.ico");
                                URLConnection urlConnection = url.openConnection();
                                is = urlConnection.getInputStream();
                                drawable = BitmapDrawable.createFromStream(is, "bitmap");
                                mDrawable = drawable;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on success and failure alike, and is is still null if the
                                // connection failed before a stream was opened.
                                master.flame.danmaku.danmaku.util.IOUtils.closeQuietly(is);
                            }
                        }
                        // If the download failed, drawable is null and the danmaku keeps its
                        // original text.
                        if (drawable != null) {
                            // ImageSpan measures the drawable by its bounds, so without this the
                            // image would take no space; here it is a 100 by 100 pixel box.
                            drawable.setBounds(0, 0, 100, 100);
                            SpannableStringBuilder spannable = createSpannable(drawable);
                            // The new text is a SpannableStringBuilder, which is also Spanned, so
                            // any later prepareDrawing call for this danmaku passes the check
                            // again.
                            danmaku.text = spannable;
                            if (danmakuView != null) {
                                danmakuView.invalidateDanmaku(danmaku, false);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }
    };
    DrawHandler.Callback callback = new DrawHandler.Callback() {
        @Override
        public void updateTimer(DanmakuTimer timer) {

        }

        @Override
        public void drawingFinished() {
            // Looping happens here: when a set finishes, startDanMu stops, clears and prepares it
            // again, which leads back to prepared().
            Log.e("播放完成","执行");
            startDanMu();
        }

        @Override
        public void danmakuShown(BaseDanmaku danmaku) {
        }

        @Override
        public void prepared() {
            // Name lines are added only after start, because addDanmaku times each one from the
            // view's current time plus 1200.
            danmakuView.start();
            if (ScreenConfigSetting.isShowName){
                showNameDanMu();
            }

        }
    };
    master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener onDanmakuClickListener = new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {
        @Override
        public boolean onDanmakuClick(IDanmakus latest) {
            // last() can return null when nothing was hit, and then the click is not consumed.
            BaseDanmaku danmaku = latest.last();
            boolean res = false;
            if (danmaku != null) {
                res = true;
                Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + danmaku.text);

            }
            return res;

        }

        @Override
        public boolean onDanmakuLongClick(IDanmakus latest) {
            return false;
        }

        @Override
        public boolean onViewClick(master.flame.danmaku.controller.IDanmakuView view) {
            return false;
        }
    };

    public void showPopupWindow(Context context) {
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // setUpView calls startDanMu, which reads mContext, so mContext has to be assigned on the
        // line above first.
        mView = setUpView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_OVERLAY draws above other apps, and FLAG_NOT_TOUCHABLE lets touches go
        // through to the windows below.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Translucent format lets the screen show through wherever no danmaku is drawn.
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);
    }

    /**
     * Any exception is swallowed. If removeView throws, danmakuView and mView keep their values.
     */
    public void hidePopupWindow() {
        try {
            mWindowManager.removeView(mView);
            // Stopping and releasing happen only after the view was removed, and then the fields
            // are cleared so that later callbacks and calls do nothing.
            danmakuView.stop();
            danmakuView.release();
            danmakuView = null;
            mView = null;
        } catch (Exception e) {
        }

    }

    /**
     * Puts an ImageSpan over the six characters of "bitmap" so the image replaces that word. It
     * then appends a caption and covers the whole result with a semi-transparent background color,
     * whose alpha 0x8A is about 54 percent.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable) {
        String text = "bitmap";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ImageSpan span = new ImageSpan(drawable);
        spannableStringBuilder.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("图文混排");
        spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    private View setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.danmu_layout, null);
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Key 1 is the same danmaku type number that addDanmaku passes to createDanmaku.
        maxLinesPair.put(1, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, false); // 滚动弹幕是否禁止重叠
        // Assigned before startDanMu runs below, which does nothing while this field is null.
        danmakuView = (master.flame.danmaku.controller.IDanmakuView) view.findViewById(R.id.sv_danmaku);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, new float[] { 3 }) // 设置描边样式
                .setDuplicateMergingEnabled(true) // 是否启用合并重复弹幕
                .setScrollSpeedFactor(1f)
                .setScaleTextSize(1f)
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter) // 设置缓存绘制填充器，支持图文混排
                .setMaximumLines(maxLinesPair) // 设置最大显示行数
                .preventOverlapping(overlappingEnablePair) // 设置是否禁止重叠
                .setDanmakuMargin(40); // 设置文字的基础尺寸

        // Needs danmakuView and danmakuContext from the lines above and mContext from
        // showPopupWindow.
        startDanMu();

        return view;
    }

    /**
     * Restarts playback from scratch: it stops the view, clears what is on screen, builds a new
     * parser and prepares again. The prepared callback then starts playback, so this serves both
     * the first start and each loop.
     */
    public void startDanMu() {
        if (danmakuView != null) {
            danmakuView.stop();
            danmakuView.clearDanmakusOnScreen();
            // A null type throws NullPointerException from the String switch, and any unknown
            // value uses the same resource as TEASING. CUSTOM and PRAISE load the same file.
            switch (ScreenConfigSetting.CurrentDanMuType){
                case "CUSTOM":
                    mParser = createParser(this.mContext.getResources().openRawResource(R.raw.zanmei));
                    break;
                case "LEARNING":
                    mParser = createParser(this.mContext.getResources().openRawResource(R.raw.learing));
                    break;
                case "LOVE":
                    mParser = createParser(this.mContext.getResources().openRawResource(R.raw.biaobai2));
                    break;
                case "PRAISE":
                    mParser = createParser(this.mContext.getResources().openRawResource(R.raw.zanmei));
                    break;
                case "TEASING":
                    mParser = createParser(this.mContext.getResources().openRawResource(R.raw.tucao));
                    break;
                    default:
                        mParser = createParser(this.mContext.getResources().openRawResource(R.raw.tucao));
                        break;

            }
            // These are set again on each call, which only replaces them with the same objects.
            danmakuView.setCallback(callback);
            danmakuView.setOnDanmakuClickListener(onDanmakuClickListener);
            danmakuView.prepare(mParser, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Adds one scrolling line with fixed colors to the running view, and islive is passed straight
     * to the danmaku.
     */
    private void addDanmaku(boolean islive, String text) {
        // The factory is asked first, and the method returns early if either it gives null or the
        // view is already released.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // Example: if getDensity() returns 1.0, the size is 25 * 0.4 = 10.
        danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.GREEN;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Rebuilt on every call, and showNameDanMu runs on each prepared callback, so once per loop.
     */
    List<String> biaobai = new ArrayList<>();
    public void showNameDanMu(){
        // Clearing first keeps the list at three lines, however many times the loop has run.
        biaobai.clear();
        biaobai.add("我喜欢你很久了");
        biaobai.add("如果有一天，你醒来，发现四面都是红色的墙，那么一定是在我心里");
        biaobai.add("我想伴你到老");
        // Any exception ends the loop at that line and is swallowed, so later lines are not added.
        try {
            for (int i=0;i<biaobai.size();i++){
                Log.e("弹幕",biaobai.get(i));
                // A null inputName still concatenates, and then the line starts with the text
                // "null".
                addDanmaku(false,ScreenConfigSetting.inputName+biaobai.get(i));
            }
        }catch (Exception e){

        }

    }

    /**
     * A null stream yields a parser whose parse returns an empty Danmakus, so nothing is shown.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        // Builds a loader for the Bilibili format, which fits the BiliDanmukuParser built below.
        master.flame.danmaku.danmaku.loader.ILoader loader = master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.create(master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.TAG_BILI);

        try {
            // On IllegalDataException the error is only printed, and the parser is still built
            // from whatever the loader holds.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        // This only hands over the data, and the view's prepare call in startDanMu is what
        // triggers parsing.
        parser.load(loader.getDataSource());
        return parser;

    }

}
