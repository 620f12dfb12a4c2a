/*
 * Shows a dialog with a title and an image loaded from a url, and reports taps to a listener: the
 * image calls confirm and the close icon calls cancel. Neither tap dismisses the dialog itself.
 * Views are bound in onCreate after the layout is set.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.DefalutDialogLintener;
import com.dorladex.zenggu.utils.ImageLoadUtils;

public class WindowConfigAdDialog extends Dialog {

    @BindView(R.id.effect_img)
    ImageView effect_img;
    @BindView(R.id.window_name)
    TextView window_name;
    @BindView(R.id.close_dialog)
    ImageView close_dialog;

    DefalutDialogLintener defalutDialogLintener;
    String windowName = "";
    String url = "";

    public WindowConfigAdDialog(Context context, int themeResId, String windowName, String url, DefalutDialogLintener defalutDialogLintener) {
        super(context, themeResId);
        this.defalutDialogLintener = defalutDialogLintener;
        this.windowName = windowName;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.window_config_dialog);
        ButterKnife.bind(this);
        // If setting the title or starting the image load throws, the dialog closes at once
        // instead of showing partly filled.
        try {
            window_name.setText(windowName);
            ImageLoadUtils.glideDefaultIcon(getContext(), url, effect_img);
        } catch (Exception e) {
            dismiss();
        }
    }

    @OnClick({R.id.effect_img, R.id.close_dialog})
    public void OnClick(View view) {
        // There is no default branch, so a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.effect_img:
                defalutDialogLintener.confirm();
                break;
            case R.id.close_dialog:
                defalutDialogLintener.cancel();
                break;
        }
    }
}
