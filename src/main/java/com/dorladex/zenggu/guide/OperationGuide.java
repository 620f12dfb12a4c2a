package com.dorladex.zenggu.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.renj.hightlight.HighLight;

/**
 * 新手指导：在设置页上依次高亮延迟时间、次数、录屏开关、录屏时长四项，每点一次遮罩进入下一项；
 * 全部看完后记下 "guide"=1，以后不再显示。
 */
public class OperationGuide {
    private static final int[] STEPS = {R.id.ll_time, R.id.ll_click, R.id.ll_video, R.id.ll_length};

    private final Context context;
    private final Activity activity;

    public OperationGuide(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void addHightViewSetting() {
        showStep(0);
    }

    private void showStep(final int step) {
        if (step >= STEPS.length) {
            SharedPrefenceUtils.saveConfigSetting("guide", 1);
            return;
        }
        new HighLight(context)
                .anchor(activity.findViewById(android.R.id.content))
                .intercept(true)
                .shadow(false)
                .autoRemove(true)
                .setMyType(HighLight.MyType.DASH_LINE)
                .setClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                        showStep(step + 1);
                    }
                })
                .addHighLight(STEPS[step], R.layout.info_up, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // 提示放在高亮项的正下方，与其左边对齐
                        marginInfo.leftMargin = rectF.left;
                        marginInfo.topMargin = rectF.bottom;
                    }
                })
                .show();
    }
}
