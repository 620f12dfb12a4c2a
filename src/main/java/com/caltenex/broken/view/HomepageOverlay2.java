/*
 * Shows a full-screen system alert window that imitates a home screen. It uses
 * AppState.defaultIcon as the background, fills a sliding desk from AppState.selectedApps, and
 * fills four shortcut slots from AppState.installedApps by label. A black cover view hides the
 * content until the handler hides it, about 1500 ms after createView. Tapping a slot or a desk
 * item moves it along a rectangle, zigzag or curve path over 15 to 29 seconds. The item is
 * disabled when the move starts and hidden when it ends. dismiss removes the window.
 */
package com.caltenex.broken.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ViewCallback;

import java.util.Random;

public class HomepageOverlay2 implements View.OnClickListener {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;
    //定义浮动窗口布局
    WindowManager.LayoutParams layoutParams;
    /**
     * The view fields below are null until createView fills them from the inflated layout.
     */
    RelativeLayout mainLayout;
    ImageView phoneBackground;
    TextView phoneLabel;
    ImageView msgBackground;
    TextView msgLabel;
    ImageView contactBackground;
    TextView contactLabel;
    ImageView browserBackground;
    TextView browserLabel;
    ViewPagerSlidingMenuView deskScreen;//书桌上的应用
    ParticleOverlayView menuHelper;
    LinearLayout msgContainer;
    LinearLayout contactContainer;
    LinearLayout phoneContainer;
    LinearLayout browserContainer;
    MediaPlayer mediaPlayer;
    private static final int MSG_START = 2103365;
    View inflatedView;
    /**
     * Covers the screen when the window first appears; the handler hides it once
     * MSG_HIDE_BLACK_SCREEN arrives.
     */
    View blackScreen;//弹出时的黑屏
    private static final int MSG_HIDE_BLACK_SCREEN = 2103366;//隐藏黑屏

    public void show(Context context) {
        // The window service comes from the application context; createView still inflates with
        // the caller's context.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = createView(context);
        //设置LayoutParams(全局变量）相关参数
        layoutParams = new WindowManager.LayoutParams();
        // No FLAG_NOT_TOUCHABLE or FLAG_NOT_FOCUSABLE is set, so unlike the other overlays this
        // window receives touches. That is what lets the click listeners below fire.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; //系统提示，它总是出现在应用程序窗口之上
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        //FLAG_WATCH_OUTSIDE_TOUCH接收窗口外的触摸事件，FLAG_LAYOUT_IN_SCREEN布局铺满整个屏幕
        layoutParams.format = PixelFormat.TRANSLUCENT; //支持透明
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;//调整悬浮窗口至中间

        //显示myFloatView图像
        if(overlayView != null) {
            windowManager.addView(overlayView, layoutParams);
        }
    }
    /**
     * A pending hide message can still arrive after removal; it only changes the detached
     * blackScreen's visibility.
     */
    public void dismiss() {

        try{
            //移除悬浮窗口
            windowManager.removeView(overlayView);
            overlayView = null;
        } catch(Exception e){
        }
    }


    private View createView(Context context) {

        inflatedView = LayoutInflater.from(context).inflate(R.layout.only_homepage_layout,null);
        this.phoneBackground=(ImageView) inflatedView.findViewById(R.id.phone_bg);
        this.mainLayout =(RelativeLayout) inflatedView.findViewById(R.id.main_hp);
        this.phoneLabel=(TextView) inflatedView.findViewById(R.id.phone);
        this.msgBackground=(ImageView) inflatedView.findViewById(R.id.msg_bg);
        this.blackScreen=inflatedView.findViewById(R.id.balck_screen);
        this.msgLabel=(TextView) inflatedView.findViewById(R.id.msg);
        this.contactBackground=(ImageView) inflatedView.findViewById(R.id.lianxiren_bg);
        this.contactLabel=(TextView) inflatedView.findViewById(R.id.lianxiren);
        this.browserBackground=(ImageView) inflatedView.findViewById(R.id.liulanqi_bg);
        this.browserLabel=(TextView) inflatedView.findViewById(R.id.liulanqi);
        this.deskScreen= (ViewPagerSlidingMenuView) inflatedView.findViewById(R.id.desk_screen);

        this.msgContainer =(LinearLayout) inflatedView.findViewById(R.id.msg_continaer);
        this.contactContainer =(LinearLayout) inflatedView.findViewById(R.id.lianxiren_continaer);
        this.phoneContainer =(LinearLayout) inflatedView.findViewById(R.id.phone_continaer);
        this.browserContainer =(LinearLayout) inflatedView.findViewById(R.id.liulanqi_continaer);

        // All four containers share this object as their listener; onClick tells them apart by
        // view id.
        this.msgContainer.setOnClickListener(this);
        this.contactContainer.setOnClickListener(this);
        this.phoneContainer.setOnClickListener(this);
        this.browserContainer.setOnClickListener(this);
        //设置默认的桌面
        if(AppState.defaultIcon!=null){
            mainLayout.setBackground(AppState.defaultIcon);
        }
        //设置装饰游动的app图标
        if(AppState.selectedApps!=null){
            deskScreen.setData(AppState.selectedApps);
            deskScreen.setOnItemOnClickListener(new ViewCallback() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onViewSelected(int id, View view) {
                    // nextInt(15) yields 0 to 14, so each path type gets five values: 0 to 4
                    // rectangle, 5 to 9 zigzag, 10 to 14 curve. The upper bound of 15 is never
                    // drawn.
                    Random rand = new Random();
                    int randComment=rand.nextInt(15);
                    if(randComment>=0&&randComment<5){
                        animateAlongPath(view, rectanglePath(view));
                    }
                    else if(randComment>=5&&randComment<10){
                        animateAlongPath(view, zigzagPath(view));
                    }
                    else if(randComment>=10&&randComment<=15){
                        animateAlongPath(view, curvePath(view));
                    }
                    Log.e("commentClick", "执行----------");
                }
            });
        }

        //设置四个主要应用的图标
        if(AppState.installedApps!=null){
            for (AppItem item:AppState.installedApps){
                // label holds a display label. A switch on a null String throws
                // NullPointerException, so every item needs one. Several labels share a slot, and
                // a later matching item overwrites an earlier one. Unlisted labels leave the slot
                // unchanged.
                switch (item.label){
                    case "短信":
                        msgBackground.setImageDrawable(item.icon);
                        msgLabel.setText(item.label);
                        break;
                    case "信息":
                        msgBackground.setImageDrawable(item.icon);
                        msgLabel.setText(item.label);
                        break;
                    // The camera label fills the slot held in the contact fields, while the
                    // contacts, address book and dialer labels all fill the phone slot.
                    case "相机":
                        contactBackground.setImageDrawable(item.icon);
                        contactLabel.setText(item.label);
                        break;
                    case "联系人":
                        phoneBackground.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                    case "通讯录":
                        phoneBackground.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                    case "拨号":
                        phoneBackground.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                    case "浏览器":
                        browserBackground.setImageDrawable(item.icon);
                        browserLabel.setText(item.label);
                        break;
                }
            }
        }
        // The delay starts when createView runs, before show adds the window, so the cover
        // disappears about 1500 ms after the view is built.
        Runnable runnable = new Runnable(){

            @Override
            public void run() {
                Message message=new Message();
                message.what = MSG_HIDE_BLACK_SCREEN;
                handler.sendMessage(message);


            }
        };
        handler.postDelayed(runnable, 1500);
        return inflatedView;
    }

    /**
     * ofFloat with two properties and a Path drives View.X and View.Y together along the path,
     * which needs API 21. Paths start at (0,0) in parent coordinates, so the view first jumps to
     * the top-left corner. nextInt(15) gives 0 to 14, so the duration is 15000 to 29000 ms.
     * Disabling at start stops a disabled view's click listener from starting a second run. The
     * view is hidden at the end; a cancel leaves it where it stopped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void animateAlongPath(final View view, Path path) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
        animator.setInterpolator(new LinearInterpolator());
        //设置路径动画时长（15-29秒）
        long animationTime=(15+new Random().nextInt(15))*1000;
        animator.setDuration(animationTime);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();

    }

    /**
     * paceWidth is screenWidth minus the view width, and it is also used as the vertical extent.
     * With screenWidth 1080 and a 200-wide view, paceWidth is 880, and the path curves to
     * (220,880), then to (660,0), then to (880,880). Each moveTo repeats the previous end point,
     * so the motion has no jump.
     */
    private Path zigzagPath(View view) {

        Path path = new Path();
        int viewWidth=view.getWidth();
        int paceWidth= AppState.screenWidth-viewWidth;
        //移动到起点（盒子的坐上角，
        path.moveTo(0, 0);
        //（0，0）（0,paceWidth,paceWidth/4,paceWidth）
        path.quadTo(0, paceWidth, paceWidth/4, paceWidth);
        //（paceWidth/4,paceWidth）（paceWidth/2,paceWidth,paceWidth/2,0,paceWidth*3/4,0）
        path.moveTo(paceWidth/4, paceWidth);

        path.cubicTo(paceWidth/2, paceWidth,paceWidth/2,0, paceWidth*3/4, 0);
        //（paceWidth*3/4,0）（paceWidth,0,paceWidth, paceWidth）
        path.moveTo(paceWidth*3/4, 0);
        path.quadTo(paceWidth, 0, paceWidth, paceWidth);

        return path;
    }

    /**
     * Using the same paceWidth, the path curves down to (paceWidth, paceWidth) and back to (0,0),
     * so the view ends where it began.
     */
    private Path curvePath(View view) {
        Path path = new Path();
        int viewWidth=view.getWidth();
        int paceWidth= AppState.screenWidth-viewWidth;
        path.moveTo(0, 0);
        path.quadTo(0, paceWidth, paceWidth, paceWidth);
        path.moveTo(paceWidth, paceWidth);
        path.quadTo(paceWidth, 0, 0,0);
        return path;
    }

    /**
     * Goes clockwise from (0,0) to (screenWidth minus view width, 0), down to y = screenWidth,
     * left, and back up. With 1080 and 200, the corners are (880,0), (880,1080) and (0,1080).
     */
    private Path rectanglePath(View view) {
        Path path = new Path();
        int viewWidth=view.getWidth();
        path.moveTo(0, 0);
        path.lineTo(AppState.screenWidth-viewWidth, 0);
        path.lineTo(AppState.screenWidth-viewWidth, AppState.screenWidth);
        path.lineTo(0, AppState.screenWidth);
        path.lineTo(0, 0);
        return path;
    }

    /**
     * All four shortcut containers take the rectangle path; clicks from any other id do nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.phone_continaer){
            animateAlongPath(v, rectanglePath(v));
        }else if(id==R.id.msg_continaer){
            animateAlongPath(v, rectanglePath(v));

        }else if(id==R.id.liulanqi_continaer){
            animateAlongPath(v,rectanglePath(v));

        }else if(id==R.id.lianxiren_continaer){
            animateAlongPath(v, rectanglePath(v));
        }
    }
    /**
     * Set at construction on the constructing thread's Looper, so it exists before createView
     * posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_BLACK_SCREEN:
                    if(blackScreen !=null)
                    {
                        blackScreen.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };




}
