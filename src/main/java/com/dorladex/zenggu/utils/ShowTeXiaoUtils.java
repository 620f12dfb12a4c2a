/*
 * Shows a full-screen, non-touchable system overlay with falling rain, snow, maple leaves or
 * sakura, chosen by ScreenConfigSetting.currentRainSnowType. The shared flag
 * ControlConstant.isShown lets only one such overlay run at a time. showPopupWindow checks the
 * flag, builds the view, adds it and then sets the flag. hidePopupWindow removes the view and
 * clears the flag.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.custormview.rain.FallObject;
import com.dorladex.zenggu.custormview.rain.FallingView;
import com.dorladex.zenggu.custormview.yinghua.YingHuaView;
import com.dorladex.zenggu.custormview.yinghua.YinghuaFallObject;
import com.dorladex.zenggu.service.ControlConstant;

//显示雨雪特效的类
public class ShowTeXiaoUtils {
    /**
     * Set only when setUpView produced a view; hidePopupWindow skips removal while it is null.
     */
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    /**
     * Assigned only in the SNOW branch; the LEAF and FLOWER branches use local YingHuaView
     * variables of the same name.
     */
    FallingView fallingView;

    /**
     * Only one effect may occupy the screen at a time, tracked by the shared
     * ControlConstant.isShown. If the broken-screen effect ("SUIPING") holds it, the user gets a
     * toast asking them to close it first. The flag is set after addView, so if inflation or
     * addView throws, it stays false and a later call can try again.
     */
    public void showPopupWindow(Context context) {
        if (ControlConstant.isShown) {
            if (ControlConstant.currentRunType.equals("SUIPING")) {
                MyToast.showToast(context, "碎屏运行中，请先关闭碎屏效果！");
            }
            return;
        } else {
            mContext = context;
            // 获取WindowManager
            mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            mView = setUpView();
            // setUpView returns null when no type matches, and the method then leaves without
            // touching the shared flag.
            if (mView == null) {
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //类型
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            //设置flag
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            //不设置这个弹出框的透明遮罩显示为黑色
            params.format = PixelFormat.TRANSLUCENT;
            //设置弹出View的显示的宽、高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            //对齐方式
            params.gravity = Gravity.CENTER;
            // A currentRainSnowType that matches none of the four types returned above.
            mWindowManager.addView(mView, params);
            // The shared flag is set only after addView has succeeded.
            ControlConstant.isShown = true;
        }
    }

    /**
     * Acts only when the shared flag is set and this instance holds a view, so calling it while
     * another helper's overlay is up does nothing. If removeView throws, the exception is
     * swallowed and the flag stays true.
     */
    public void hidePopupWindow() {
        if (ControlConstant.isShown) {
            if (mView == null) {
            } else {
                Log.e("碎屏--", "隐藏了--");
                try {
                    mWindowManager.removeView(mView);
                    ControlConstant.isShown = false;
                    mView = null;

                } catch (Exception e) {
            }
        }

        } else {
            return;
        }


    }

    /**
     * The four checks are separate ifs, but because equals compares distinct strings, at most one
     * of them matches. RAIN only inflates its layout, SNOW adds flakes to a FallingView, and LEAF
     * and FLOWER share one layout but use different drawables and sizes. A null
     * currentRainSnowType throws from equals, before any flag is set.
     */
    private View setUpView() {
        LayoutInflater inflater = LayoutInflater
                .from(mContext);
        View view = null;
        if (ScreenConfigSetting.currentRainSnowType.equals("RAIN")) {
            view = inflater.inflate(
                    R.layout.show_rain_layout, null);
        }
        if (ScreenConfigSetting.currentRainSnowType.equals("SNOW")) {
            view = inflater.inflate(
                    R.layout.show_snow_layout, null);
            fallingView = (FallingView) view.findViewById(R.id.snow_container);
            FallObject fallObject = new FallObject.Builder(ContextCompat.getDrawable(mContext, R.drawable.snow_flake))

                    .setSpeed(7, true)

                    .setSize(50, 50, true)

                    .setWind(200, true, true)

                    .build();
            // Snow passes 100 to addFallObject, where leaves and petals pass 25.
            fallingView.addFallObject(fallObject, 100);
        }
        if (ScreenConfigSetting.currentRainSnowType.equals("LEAF")) {
            view = inflater.inflate(
                    R.layout.show_yinghua_layout, null);
            // This local variable shadows the fallingView field, so the field keeps whatever value
            // it had before.
            YingHuaView fallingView = (YingHuaView) view.findViewById(R.id.snow_container);
            YinghuaFallObject fallObject = new YinghuaFallObject.Builder(ContextCompat.getDrawable(mContext, R.drawable.maple_leaf_ramp))

                    .setSpeed(5, true)

                    .setSize(45, 45, false)

                    .setWind(200, true, true)

                    .build();
            fallingView.addFallObject(fallObject, 25);
        }
        if (ScreenConfigSetting.currentRainSnowType.equals("FLOWER")) {
            view = inflater.inflate(
                    R.layout.show_yinghua_layout, null);
            YingHuaView fallingView = (YingHuaView) view.findViewById(R.id.snow_container);
            YinghuaFallObject fallObject = new YinghuaFallObject.Builder(ContextCompat.getDrawable(mContext, R.drawable.sakura_leave))

                    .setSpeed(5, true)

                    .setSize(35, 55, false)

                    .setWind(200, true, true)

                    .build();
            fallingView.addFallObject(fallObject, 25);
        }
        return view;
    }
}
