/*
 * Shows a full-screen, non-touchable system overlay holding an image loaded from
 * ScreenConfigSetting.CurrentKongBuUrl. The shared ControlConstant.isShown flag makes
 * showPopupWindow do nothing while that flag is already set, and it is cleared only when this
 * class removes its own view.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.service.ControlConstant;

public class ShowKongbuUtils {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;

    public void showPopupWindow(Context context) {
        // When the flag is already set, the method returns without showing anything, and only the
        // SUIPING run type gets a toast. A null currentRunType would throw here.
        if (ControlConstant.isShown){
            if (ControlConstant.currentRunType.equals("SUIPING")){
                MyToast.showToast(context,"碎屏运行中，请先关闭碎屏效果！");
            }
            return;
        }
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);
        // The flag is set only after addView returns, so if adding fails the flag stays false.
        ControlConstant.isShown = true;

    }

    public void hidePopupWindow() {
        if (ControlConstant.isShown){
            // A null mView means this instance added nothing, so the flag is left as it is for
            // whichever overlay set it.
            if (mView!=null){
                Log.e("碎屏--","隐藏了--");
                try {
                    mWindowManager.removeView(mView);
                    // The flag and view are cleared only when removal succeeds, and a failure
                    // leaves both unchanged.
                    ControlConstant.isShown = false;
                    mView = null;
                } catch (Exception e) {
                }
            }
            }




    }


    private View setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_kongbu1, null);
        ImageView kongbu = view.findViewById(R.id.kongbu_img);
        // The view is returned without waiting, and ImageLoadUtils is what fills the ImageView
        // from the URL.
        ImageLoadUtils.glideLoadNoLoadStyleNetImages(context,ScreenConfigSetting.CurrentKongBuUrl,kongbu);
        return view;
    }


}
