/*
 * A dialog with five share targets. Tapping one passes the matching Umeng SHARE_MEDIA value to the
 * listener from the constructor and then closes the dialog.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;

public class SharedAppDialog extends Dialog {

    Shared_dialog_listener shared_dialog_listener;

    public SharedAppDialog(Context context, int themeResId, Shared_dialog_listener shared_dialog_listener) {
        super(context, themeResId);
        this.shared_dialog_listener = shared_dialog_listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_app_dialog);
        // Binding after setContentView attaches OnClick to the five share buttons. Before that,
        // taps do nothing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.shared_qq_friend, R.id.shared_qq_space, R.id.shared_weibo, R.id.shared_weixin, R.id.shared_wx_friends})
    public void OnClick(View view) {
        // The mapping is: qq_friend to QQ, qq_space to QZONE, weibo to SINA, weixin to WEIXIN, and
        // wx_friends to WEIXIN_CIRCLE. The listener runs before dismiss, and a null listener
        // throws on any tap.
        switch (view.getId()) {
            case R.id.shared_qq_friend:
                shared_dialog_listener.sharedApp(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.shared_qq_space:
                shared_dialog_listener.sharedApp(SHARE_MEDIA.QZONE);
                dismiss();
                break;
            case R.id.shared_weibo:
                shared_dialog_listener.sharedApp(SHARE_MEDIA.SINA);
                dismiss();
                break;
            case R.id.shared_weixin:
                shared_dialog_listener.sharedApp(SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.shared_wx_friends:
                shared_dialog_listener.sharedApp(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
        }

    }
}
