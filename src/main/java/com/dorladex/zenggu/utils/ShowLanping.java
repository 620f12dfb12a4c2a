/*
 * Shows a full-screen, non-touchable system overlay with one of three layouts chosen by
 * ScreenConfigSetting.CurrentBuleType. It shares the ControlConstant.isShown flag with the other
 * overlay classes: showing does nothing while the flag is set, and the flag is cleared only when
 * this instance removes its own view.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.service.ControlConstant;

public class ShowLanping {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;

    public void showPopupWindow(Context context,int width) {
        if (ControlConstant.isShown){
            // Only the SUIPING run type gets a toast, and any other value of currentRunType
            // returns silently. A null currentRunType would throw here.
            if (ControlConstant.currentRunType.equals("SUIPING")){
                MyToast.showToast(context,"碎屏运行中，请先关闭碎屏效果！");
            }
            return;
        }
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context,width);
        // A type other than 0, 1 or 2 gives no view, so the method returns before adding anything
        // or setting the flag.
        if (mView == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);
        // Set only after addView returns, so a failed add leaves the flag false.
        ControlConstant.isShown = true;

    }

    public void hidePopupWindow() {
        if (ControlConstant.isShown){
            // A null mView means this instance added nothing, so the flag is left for whichever
            // overlay set it.
            if (mView!=null){
                Log.e("碎屏--","隐藏了--");
                try {
                    mWindowManager.removeView(mView);
                    // The flag and view are cleared only after a successful removal, because a
                    // failure goes to the empty catch and leaves both as they were.
                    ControlConstant.isShown = false;
                    mView = null;
                } catch (Exception e) {
                }
            }
        }




    }


    /**
     * Maps the type to a layout: 0 to system_lanping, 1 to lanping_layout and 2 to
     * lanping_layout2. At most one of the separate checks can match, and width is not read.
     */
    private View setUpView(Context context, int width) {
        View view = null;
        if (ScreenConfigSetting.CurrentBuleType==0){
            view = LayoutInflater.from(context).inflate(R.layout.system_lanping, null);
        }
        if (ScreenConfigSetting.CurrentBuleType==1){
            view = LayoutInflater.from(context).inflate(R.layout.lanping_layout, null);
        }
        if (ScreenConfigSetting.CurrentBuleType==2){
            view = LayoutInflater.from(context).inflate(R.layout.lanping_layout2, null);
        }
        return view;
    }


}
