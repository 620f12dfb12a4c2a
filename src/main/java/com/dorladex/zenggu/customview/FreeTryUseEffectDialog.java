/*
 * Shows an offer dialog for the effect named by effectId, with a try-free action and an open-VIP
 * action. A shared map in RuntimeVariableUtils records which effect ids have had their free trial.
 * onCreate reads that map to pick tv_free_try_use's label and icon, Onclick reads it to choose a
 * FreeTryUseCallBack method, and setNowFree writes to it. Opening VIP starts the pay activity with
 * effectId and money.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.FreeTryUseCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

public class FreeTryUseEffectDialog extends Dialog {
    @BindView(R.id.free_try_use)
    RelativeLayout free_try_use;

    @BindView(R.id.go_open_vip)
    RelativeLayout go_open_vip;

    @BindView(R.id.tv_free_try_use)
    TextView tv_free_try_use;

    Drawable freeTryDrawable, nowUseDrawable;

    private String effectId = "";

    private String money = "";

    FreeTryUseCallBack freeTryUseCallBack;

    /**
     * Used in onCreate to load the two icons and in Onclick to open the pay activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置窗口内容
        setContentView(R.layout.free_try_use_dialog_layout);
        ButterKnife.bind(this);
        // Both icons are loaded once here so setNowFree can switch to nowUseDrawable later.
        freeTryDrawable = context.getResources().getDrawable(R.mipmap.videoicon0);
        nowUseDrawable = context.getResources().getDrawable(R.mipmap.videoicon1);

        // Only key presence counts, so an id mapped to false is still treated as already tried.
        if (RuntimeVariableUtils.getInstace().freeTryUseMap.containsKey(effectId)){
            tv_free_try_use.setText("立即开启");
            tv_free_try_use.setCompoundDrawablesWithIntrinsicBounds(nowUseDrawable,null,null,null);
        }else{
            tv_free_try_use.setText("免费体验");
            tv_free_try_use.setCompoundDrawablesWithIntrinsicBounds(freeTryDrawable,null,null,null);
        }


    }


    public FreeTryUseEffectDialog(Context context, int theme, String effectId, String money, FreeTryUseCallBack freeTryUseCallBack) {
        super(context, theme);
        this.freeTryUseCallBack = freeTryUseCallBack;
        this.context = context;
        this.effectId = effectId;
        this.money = money;
    }

    @OnClick({R.id.free_try_use, R.id.go_open_vip})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.free_try_use:
                // Example: after setNowFree("a") on a dialog whose effectId is "a", a tap calls
                // nowTryUseEffect, while an id never put in the map calls freeTryUseClick.
                if (RuntimeVariableUtils.getInstace().freeTryUseMap.containsKey(effectId)) {
                    //检测当前视频是否免费体验使用过
                    //通知使用

                    freeTryUseCallBack.nowTryUseEffect();


                } else {

                    freeTryUseCallBack.freeTryUseClick();

                }


                break;
            case R.id.go_open_vip:
                //跳转到支付页面
                ActivityUtils.openPayActivity(context, effectId, money);
                // Closing goes through DialogUtils rather than a direct dismiss here.
                DialogUtils.getInstace().closeFreeTryUseEffectDialog();
                break;

        }

    }



    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void setNowFree(String freeTryEffectId) {
        // The map is updated first, so later taps take the nowTryUseEffect branch. The view
        // updates that follow need onCreate to have bound tv_free_try_use and loaded
        // nowUseDrawable.
        RuntimeVariableUtils.getInstace().freeTryUseMap.put(freeTryEffectId,true);
        tv_free_try_use.setText("立即开启");
        tv_free_try_use.setCompoundDrawablesWithIntrinsicBounds(nowUseDrawable, null, null, null);

    }
}
