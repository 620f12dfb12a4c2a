package com.caltenex.broken.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.Config;
import com.caltenex.broken.media.ViewCallback;

/**
 * Full-screen window that mimics a home screen: four fixed shortcuts plus a pager of
 * Config.selectedApps. Tapping any of them plays a particle animation, and a black cover sits on
 * top for the first 1.5 s.
 */
public class HomepageOverlay implements View.OnClickListener {


    private View rootView = null;
    private WindowManager windowManager = null;
    private Context context = null;

    public void show(Context context) {
        this.context = context.getApplicationContext();
        windowManager =
                (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        rootView = createView(context);
        params = new WindowManager.LayoutParams();
        // Unlike the other overlays, this window is touchable, so taps reach onClick and the
        // pager. No format is set, so the LayoutParams default (opaque) applies.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//定义弹窗为TYPE_SYSTEM_ALERT
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;//接收窗口外的触摸事件
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.CENTER;
        if (rootView != null) {
            windowManager.addView(rootView, params);
        }

    }

    public void hide() {
        try {
            windowManager.removeView(rootView);
            rootView = null;
        } catch (Exception e) {

        }

    }

    MediaPlayer player;
    WindowManager.LayoutParams params;
    View homeView;
    RelativeLayout homeRoot;

    View blackScreen;
    TextView phoneLabel,  msgLabel, contactsLabel, browserLabel;
    ImageView phoneBg, contactsBg, browserBg, msgBg;
    ViewPagerSlidingMenuView deskScreen;
    ParticleOverlayView popup;
    private static final int MSG_SHOW_CONTENT=0x201845;
    private static final int MSG_HIDE_CONTENT=0x201846;
    LinearLayout msgContainer, contactsContainer, phoneContainer, browserContainer;
    private View createView(Context context) {
        homeView = LayoutInflater.from(context).inflate(R.layout.only_homepage_layout, null);
        phoneBg = (ImageView) homeView.findViewById(R.id.phone_bg);
        homeRoot = (RelativeLayout) homeView.findViewById(R.id.main_hp);
        phoneLabel = (TextView) homeView.findViewById(R.id.phone);
        blackScreen = homeView.findViewById(R.id.balck_screen);

        msgBg = (ImageView) homeView.findViewById(R.id.msg_bg);
        msgLabel = (TextView) homeView.findViewById(R.id.msg);

        contactsBg = (ImageView) homeView.findViewById(R.id.lianxiren_bg);
        contactsLabel = (TextView) homeView.findViewById(R.id.lianxiren);

        browserBg = (ImageView) homeView.findViewById(R.id.liulanqi_bg);
        browserLabel = (TextView) homeView.findViewById(R.id.liulanqi);

        deskScreen = (ViewPagerSlidingMenuView) homeView.findViewById(R.id.desk_screen);



        msgContainer = (LinearLayout) homeView.findViewById(R.id.msg_continaer);
        contactsContainer = (LinearLayout) homeView.findViewById(R.id.lianxiren_continaer);
        phoneContainer = (LinearLayout) homeView.findViewById(R.id.phone_continaer);
        browserContainer = (LinearLayout) homeView.findViewById(R.id.liulanqi_continaer);

        // All four containers share this listener, and onClick branches on the view id.
        msgContainer.setOnClickListener(this);
        contactsContainer.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);
        browserContainer.setOnClickListener(this);
        if(Config.defaultIcon!=null){
            homeRoot.setBackground(Config.defaultIcon);
        }
        if(Config.selectedApps!=null){
            deskScreen.setData(Config.selectedApps);
            deskScreen.setOnItemOnClickListener(new ViewCallback() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onViewSelected(int position, final View view) {
                    // The host is the inflated root cast to RelativeLayout, which only works while
                    // only_homepage_layout has a RelativeLayout root.
                    popup = new ParticleOverlayView(HomepageOverlay.this.context, 3000,
                            (RelativeLayout) homeView);
                    popup.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {

                        @Override
                        public void onParticlesStart(View view,
                                                      Animator animation) {
                            // The tapped icon is hidden when its animation starts and nothing here
                            // shows it again, so it stays hidden until the overlay is rebuilt.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onParticlesEnd(View view,
                                                    Animator animation) {

                        }
                    });
                    popup.runAnimation(view);
                }
            });
        }
        if(Config.installedApps!=null){
            // Entries are matched by fixed Chinese app names. 短信/信息 fill the msg slot, 联系人/通讯录/拨号
            // the phone slot, 浏览器 the browser slot and 相机 the lianxiren slot. A later match
            // overwrites an earlier one in the same slot, and names that do not match leave the
            // layout defaults.
            for(AppItem item:Config.installedApps) {
                switch (item.label) {
                    case "短信":
                        msgBg.setImageDrawable(item.icon);
                        msgLabel.setText(item.label);
                        break;
                    case "信息":
                        msgBg.setImageDrawable(item.icon);
                        msgLabel.setText(item.label);
                        break;
                    case "联系人":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                    case "通讯录":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                    case "浏览器":
                        browserBg.setImageDrawable(item.icon);
                        browserLabel.setText(item.label);
                        break;
                    case "相机":
                        contactsBg.setImageDrawable(item.icon);
                        contactsLabel.setText(item.label);
                        break;
                    case "拨号":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.label);
                        break;
                }
            }

        }
        // 1.5秒后隐藏黑屏遮罩
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message=new Message();
                message.what=MSG_HIDE_CONTENT;
               handler.sendMessage(message);
            }
        },1500);

        return homeView;
    }

    @Override
    public void onClick(View arg0) {
        // The four branches are identical apart from the id. Each tap replaces the previous popup
        // reference.
        int id = arg0.getId();
        if (id == R.id.phone_continaer) {
            popup = new ParticleOverlayView(context, 3000,
                    (RelativeLayout) homeView);
            popup.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {

                @Override
                public void onParticlesStart(View view, Animator animation) {
                    view.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onParticlesEnd(View view, Animator animation) {
                }
            });
            popup.runAnimation(arg0);

        } else if (id == R.id.msg_continaer) {
            popup = new ParticleOverlayView(context, 3000,
                    (RelativeLayout) homeView);
            popup.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {

                @Override
                public void onParticlesStart(View view, Animator animation) {
                    view.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onParticlesEnd(View view, Animator animation) {
                }
            });
            popup.runAnimation(arg0);

        } else if (id == R.id.liulanqi_continaer) {
            popup = new ParticleOverlayView(context, 3000,
                    (RelativeLayout) homeView);
            popup.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {

                @Override
                public void onParticlesStart(View view, Animator animation) {
                    view.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onParticlesEnd(View view, Animator animation) {
                }
            });
            popup.runAnimation(arg0);
        } else if (id == R.id.lianxiren_continaer) {
            popup = new ParticleOverlayView(context, 3000,
                    (RelativeLayout) homeView);
            popup.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {

                @Override
                public void onParticlesStart(View view, Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onParticlesEnd(View view, Animator animation) {
                }
            });
            popup.runAnimation(arg0);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_HIDE_CONTENT:
                    // The null check covers a layout without balck_screen.
                    if(blackScreen!=null) {
                        blackScreen.setVisibility(View.GONE);
                    }

                    break;
            }
        }

    };
}
