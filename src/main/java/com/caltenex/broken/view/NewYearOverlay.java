/*
 * Shows a full-screen, translucent, non-touchable overlay window with a frame animation, a
 * greeting addressed to AppState.greetingRecipient and signed by AppState.greetingSender, and a
 * tip that appears after 20 seconds. show() builds the view through createView(), picks the window
 * type by API level, adds the window, records the outcome in AppState.greetingOverlayAdded and
 * empties the clipboard. dismiss() removes the window again. When AppState.greetingText is empty,
 * randomGreeting() supplies one of the built-in messages.
 */
package com.caltenex.broken.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;

import java.util.Random;

//弹出式狗年着陆页显示控制类
public class NewYearOverlay {
    private View view = null;
    private WindowManager windowManager = null;
    private Context context = null;
    public Boolean isShowing = false;

    ImageView imageView;
    TextView tipsView;

    private float scaleX = 1f;
    private float scaleY = 1f;
    private float alpha;
    private int interval = 50;
    private final int clockRate = 1193046;
    /**
     * Holds ten entries, matching the bound of 10 passed to nextInt in randomGreeting(). A message
     * added here is never picked unless that bound is raised as well.
     */
    private String[] messages = {"狗年好运长似龙，家庭和睦多兴隆",
            "狗年到来如意绕，欢声笑语风中飘",
            "旺狗贺岁，欢乐祥瑞",
            "新春到来喜事多，合家团圆幸福多",
            "欢欢喜喜迎新年，万事如意平安年",
            "天天好运道，日日福星照",
            "旺狗汪，狗年旺，喜迎新春祝兴旺",
            "幸福团圆到家门，新年快乐！",
            "愿你狗年甜如蜜，万事如意都顺利。",
            "新春福禄寿喜全报到，吉祥如意常围绕。"};

    //获取随机问候
    public String randomGreeting() {
        String msg = "";
        try {
            Random random = new Random();
            // nextInt(10) gives 0 to 9, so the first branch is taken; for example i = 3 returns
            // messages[3]. The else and catch branches both fall back to messages[0].
            int i = random.nextInt(10);
            if (i <= 9) {
                msg = messages[i];
            } else {
                msg = messages[0];
            }
        } catch (Exception e) {
            msg = messages[0];
        }
        return msg;
    }

    public void show(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        view = createView();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        //设置flag
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        //设置效果为背景透明.
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.gravity = Gravity.CENTER;
        if (view != null) {
            windowManager.addView(view, params);
            // greetingOverlayAdded records whether the overlay window was actually added.
            AppState.greetingOverlayAdded = true;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Runs only on the branch where the window was added, and replaces the clipboard
            // contents with an empty string.
            clipboard.setText("");
        } else {
            AppState.greetingOverlayAdded = false;
        }
    }

    public void dismiss() {
        try {
            // view is cleared only after a successful removal; any exception, including a call
            // made before show(), is swallowed.
            windowManager.removeView(view);
            view = null;
        } catch (Exception e) {
        }

    }

    private View createView() {
        // This local view shadows the field of the same name; show() stores the returned value
        // into the field.
        View view = LayoutInflater.from(context).inflate(R.layout.show_newyear_layout, null);
        FrameAnimation frameAnimation = (FrameAnimation) view.findViewById(R.id.animal_content);


        TextView tvMessage = (TextView) view.findViewById(R.id.fall_content_text);
        TextView tvAuthor = (TextView) view.findViewById(R.id.send_name);
        // tipsView is kept as a field so the delayed runnable can reach it; the tip stays hidden
        // until 20000 ms after the view is created.
        tipsView = (TextView) view.findViewById(R.id.tips_yao);
        tipsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipsView.setVisibility(View.VISIBLE);
            }
        },20000);
        String msg = "";
        // An empty greetingText falls back to a random greeting; a null greetingText throws here.
        if (AppState.greetingText.equals("")) {
            msg = randomGreeting();
        } else {
            msg = AppState.greetingText;
        }
        // Shows "祝", then the recipient from greetingRecipient and a colon, then on a new line three tabs
        // and the message.
        tvMessage.setText("祝" + AppState.greetingRecipient + ":\n" + "\t\t\t" + msg);
        tvAuthor.setText(AppState.greetingSender);

        frameAnimation.setmBitmapResourcePath(AppState.pendingList);
        // Both callbacks are empty, so the end of the animation does not remove the overlay.
        frameAnimation.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {
            }
        });

        // The gap is applied before start(), in the same order as in CardOverlay.
        frameAnimation.setGapTime(AppState.frameGapTime);
        frameAnimation.start();
        return view;
    }
}
