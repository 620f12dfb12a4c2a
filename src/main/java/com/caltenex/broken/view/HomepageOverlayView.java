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

/**
 * 主页覆盖窗口
 */
public class HomepageOverlayView implements View.OnClickListener {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context appContext = null;
    private static final int MSG_PLACEHOLDER = 2103365;
    /**
     * Sent 1.5 s after each inflation; the handler then hides blackScreen.
     */
    private static final int MSG_HIDE_BLACK_SCREEN = 2103366;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, so this object must
     * be constructed on a thread that has one, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_HIDE_BLACK_SCREEN:
                    // findViewById returns null when the layout lacks the id, so the view is
                    // checked before hiding.
                    if (blackScreen != null) blackScreen.setVisibility(View.GONE);
                    break;

            }
        }
    };

    public HomepageOverlayView() {

    }


    /**
     * Each call inflates and adds a new window and replaces overlayView, so only the latest one
     * can be removed by hide. The window manager comes from the application context, while
     * inflation uses the caller's context and its theme.
     */
    public void show(Context context) {
        // 先初始化一些service
        this.appContext = context.getApplicationContext();
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        // 填充布局
        overlayView = inflateHome(context);

        // 初始化窗口的参数
        layoutParams = new WindowManager.LayoutParams();
        // Needs the draw-over-other-apps permission; without it addView throws.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;         // 系统窗口
        // Neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCHABLE is set, so this full-screen window
        // takes all touches and key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;      // 支持透明
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 屏幕高度
        layoutParams.gravity = Gravity.CENTER;

        // 显示窗口
        if (overlayView != null) windowManager.addView(overlayView, layoutParams);
    }

    /**
     * removeView throws if the view is not attached, or if show never ran and windowManager is
     * null. The error is swallowed, and overlayView keeps its old value on failure.
     */
    public void hide() {
        try {
            windowManager.removeView(overlayView);
            overlayView = null;
        } catch (Exception ignored) {
        }
    }


    // ======= 内部使用 ======
    WindowManager.LayoutParams layoutParams;
    RelativeLayout mainHomeLayout;  // 主页布局
    ImageView phoneBg;
    TextView phoneText;
    ImageView msgBg;
    TextView msgText;
    ImageView contactBg;
    TextView contactText;
    ImageView browserBg;
    TextView browserText;
    ViewPagerSlidingMenuView deskScreen;

    MediaPlayer mediaPlayer;
    ParticleOverlayView animView;


    LinearLayout msgContainer;
    LinearLayout contactContainer;
    LinearLayout phoneContainer;
    LinearLayout browserContainer;
    View rootView;

    View blackScreen;

    /**
     * Fills the fields used by the click handlers. rootView is later cast to RelativeLayout, so
     * the layout's root must be a RelativeLayout.
     */
    private View inflateHome(Context context) {

        rootView = LayoutInflater.from(context).inflate(
                R.layout.only_homepage_layout,
                null);

        phoneBg = (ImageView) rootView.findViewById(R.id.phone_bg);
        mainHomeLayout = (RelativeLayout) rootView.findViewById(R.id.main_hp);
        phoneText = (TextView) rootView.findViewById(R.id.phone);
        blackScreen = rootView.findViewById(R.id.balck_screen);

        msgBg = (ImageView) rootView.findViewById(R.id.msg_bg);
        msgText = (TextView) rootView.findViewById(R.id.msg);

        contactBg = (ImageView) rootView.findViewById(R.id.lianxiren_bg);
        contactText = (TextView) rootView.findViewById(R.id.lianxiren);

        browserBg = (ImageView) rootView.findViewById(R.id.liulanqi_bg);
        browserText = (TextView) rootView.findViewById(R.id.liulanqi);

        deskScreen = (ViewPagerSlidingMenuView) rootView.findViewById(R.id.desk_screen);

        msgContainer = (LinearLayout) rootView.findViewById(R.id.msg_continaer);
        contactContainer = (LinearLayout) rootView.findViewById(R.id.lianxiren_continaer);
        phoneContainer = (LinearLayout) rootView.findViewById(R.id.phone_continaer);
        browserContainer = (LinearLayout) rootView.findViewById(R.id.liulanqi_continaer);
        msgContainer.setOnClickListener(this);
        contactContainer.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);
        browserContainer.setOnClickListener(this);

        // When defaultIcon is null the layout keeps its own background.
        if (AppState.defaultIcon != null)
            mainHomeLayout.setBackground(AppState.defaultIcon);


        // With no selectedApps the desk screen gets no data and no click listener.
        if (AppState.selectedApps != null) {


            deskScreen.setData(AppState.selectedApps);
            deskScreen.setOnItemOnClickListener(new ViewCallback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onViewSelected(int position, final View view) {
                    // flag is 0..9, so particles (0-4) and path flight (5-9) each have a 1 in 2
                    // chance. flag2 is 0..14, split into three bands of five, so rectangle, wave
                    // and arc each have a 1 in 3 chance.
                    int flag = new Random().nextInt(10);
                    int flag2 = new Random().nextInt(15);
                    if (flag >= 0 && flag < 5) {
                        animView = new ParticleOverlayView(appContext, 3000, (RelativeLayout) rootView);
                        animView.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                            // INVISIBLE hides the icon but keeps its space in the layout.
                            @Override
                            public void onParticlesStart(View view, Animator animation) {
                                //animationStart
                                view.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onParticlesEnd(View view, Animator animation) {
                            }
                        });
                        animView.runAnimation(view);
                    } else if (flag >= 5 && flag <= 10) {   //向轨道飞入

                        if (flag2 >= 0 && flag2 < 5) {
                            startPathAnimation(view, buildRectPath(view));
                        } else if (flag2 >= 5 && flag2 < 10) {
                            startPathAnimation(view, buildWavePath(view));
                        } else if (flag2 >= 10 && flag2 <= 15) {
                            startPathAnimation(view, buildArcPath(view));

                        }
                    }
                }
            });

        }


        if (AppState.installedApps != null) {
            for (AppItem item : AppState.installedApps) {
                // The match is on the display label in label, and a switch on a null
                // String throws. Later matches overwrite earlier ones in the same slot. The three
                // dial or contact labels share the phone slot, and the camera label fills the
                // contact slot.
                switch (item.label) {
                    case "拨号":
                        phoneBg.setImageDrawable(item.icon);
                        phoneText.setText(item.label);
                        break;
                    case "通讯录":
                        phoneBg.setImageDrawable(item.icon);
                        phoneText.setText(item.label);
                        break;
                    case "联系人":
                        phoneBg.setImageDrawable(item.icon);
                        phoneText.setText(item.label);
                        break;
                    case "浏览器":
                        browserBg.setImageDrawable(item.icon);
                        browserText.setText(item.label);
                        break;
                    case "相机":
                        contactBg.setImageDrawable(item.icon);
                        contactText.setText(item.label);
                        break;
                    case "信息":
                        msgBg.setImageDrawable(item.icon);
                        msgText.setText(item.label);
                        break;
                    case "短信":
                        msgBg.setImageDrawable(item.icon);
                        msgText.setText(item.label);
                        break;
                }
            }
        }

        // The delay runs from inflation, not from addView. Every show posts its own message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = MSG_HIDE_BLACK_SCREEN;
                handler.sendMessage(message);
            }
        }, 1500);


        return rootView;
    }

    /**
     * Same random choice as the desk icons. Ids not listed here do nothing. API 21 is needed for
     * the Path-based ObjectAnimator.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        int flag = new Random().nextInt(10);
        int flag2 = new Random().nextInt(15);
        if (viewID == R.id.phone_continaer) {
            if (flag >= 0 && flag < 5) {
                animView = new ParticleOverlayView(appContext, 3000, (RelativeLayout) rootView);
                animView.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        //animationStart
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }
                });
                animView.runAnimation(v);
            } else if (flag >= 5 && flag <= 10) {   //向轨道飞入

                if (flag2 >= 0 && flag2 < 5) {
                    startPathAnimation(v, buildRectPath(v));
                } else if (flag2 >= 5 && flag2 < 10) {
                    startPathAnimation(v, buildWavePath(v));
                } else if (flag2 >= 10 && flag2 <= 15) {
                    startPathAnimation(v, buildArcPath(v));
                }
            }
        } else if (viewID == R.id.msg_continaer) {
            if (flag >= 0 && flag < 5) {
                animView = new ParticleOverlayView(appContext, 3000, (RelativeLayout) rootView);
                animView.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        //animationStart
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }
                });
                animView.runAnimation(v);
            } else if (flag >= 5 && flag <= 10) {   //向轨道飞入

                if (flag2 >= 0 && flag2 < 5) {
                    startPathAnimation(v, buildRectPath(v));
                } else if (flag2 >= 5 && flag2 < 10) {
                    startPathAnimation(v, buildWavePath(v));
                } else if (flag2 >= 10 && flag2 <= 15) {
                    startPathAnimation(v, buildArcPath(v));
                }
            }
        } else if (viewID == R.id.liulanqi_continaer) {
            if (flag >= 0 && flag < 5) {
                animView = new ParticleOverlayView(appContext, 3000, (RelativeLayout) rootView);
                animView.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        //animationStart
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }
                });
                animView.runAnimation(v);
            } else if (flag >= 5 && flag <= 10) {   //向轨道飞入

                if (flag2 >= 0 && flag2 < 5) {
                    startPathAnimation(v, buildRectPath(v));
                } else if (flag2 >= 5 && flag2 < 10) {
                    startPathAnimation(v, buildWavePath(v));
                } else if (flag2 >= 10 && flag2 <= 15) {
                    startPathAnimation(v, buildArcPath(v));
                }
            }
        } else if (viewID == R.id.lianxiren_continaer) {
            if (flag >= 0 && flag < 5) {
                animView = new ParticleOverlayView(appContext, 3000, (RelativeLayout) rootView);
                animView.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        //animationStart
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }
                });
                animView.runAnimation(v);
            } else if (flag >= 5 && flag <= 10) {   //向轨道飞入

                if (flag2 >= 0 && flag2 < 5) {
                    startPathAnimation(v, buildRectPath(v));
                } else if (flag2 >= 5 && flag2 < 10) {
                    startPathAnimation(v, buildWavePath(v));
                } else if (flag2 >= 10 && flag2 <= 15) {
                    startPathAnimation(v, buildArcPath(v));
                }
            }
        }
    }

    /**
     * 沿轨迹飞行
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startPathAnimation(final View target, Path pathTest) {

        // Path coordinates are absolute X/Y in the parent, so the view first jumps to (0,0) and
        // then follows the path.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, View.X, View.Y, pathTest);
        anim.setInterpolator(new LinearInterpolator());
        // nextInt(15) gives 0..14, so the flight lasts 15 to 29 s; for example 7 gives 22000 ms.
        anim.setDuration((new Random().nextInt(15) + 15) * 1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Disabling blocks repeat clicks during flight. Nothing re-enables the view, and
                // it is hidden only on a normal end, not on cancel.
                target.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    // 创建波浪形态轨迹动画.
    private Path buildWavePath(View target) {
        Path path = new Path();
        int times = target.getWidth();
        // The width is subtracted so the view's right edge stays on screen at the far x. For
        // example, 1080 - 200 gives deltaX 880.
        int deltaX = AppState.screenWidth - times; // 终点间距.
        // With deltaX 880, the path dips to y=880 at x=220 and rises to y=0 at x=660, ending at
        // (880,880). Division truncates, so 881/4 gives 220. Each moveTo repeats the current end
        // point, so the flight has no jump.
        path.moveTo(0, 0);
        path.quadTo(0, deltaX, deltaX / 4, deltaX);
        path.moveTo(deltaX / 4, deltaX);
        path.cubicTo(deltaX / 2, deltaX, deltaX / 2, 0, deltaX * 3 / 4, 0);
        path.moveTo(deltaX * 3 / 4, 0);
        path.quadTo(deltaX, 0, deltaX, deltaX);
        return path;
    }

    // 创建x形态轨迹动画.
    private Path buildArcPath(View target) {
        Path path = new Path();
        int times = target.getWidth();
        int screenHeight = AppState.screenWidth - times; // 终点间距.
        // The path curves out from (0,0) to (d,d) and curves back; for example d=880 goes out to
        // (880,880) and returns to the origin.
        path.moveTo(0, 0);
        path.quadTo(0, screenHeight, screenHeight, screenHeight);
        path.moveTo(screenHeight, screenHeight);
        path.quadTo(screenHeight, 0, 0, 0);
        return path;
    }


    // 创建矩形轨迹动画.
    private Path buildRectPath(View target) {
        Path path = new Path();
        int times = target.getWidth();
        // The vertical extent uses screenWidth, so with width 1080 and a 200 px view the loop is
        // 880 wide and 1080 tall.
        path.moveTo(0, 0); // 原点
        path.lineTo(AppState.screenWidth - times, 0); // 右上角
        path.lineTo(AppState.screenWidth - times, AppState.screenWidth); // 右下角
        path.lineTo(0, AppState.screenWidth); // 左下角
        path.lineTo(0, 0); // 回到原点
        return path;
    }

}
