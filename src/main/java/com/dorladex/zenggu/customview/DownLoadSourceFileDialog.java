/*
 * Shows a dialog with a numeric progress bar that callers update through setProgress. ButterKnife
 * binds the bar in onCreate, after the layout is set.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorladex.zenggu.R;

public class DownLoadSourceFileDialog extends Dialog {
    @BindView(R.id.number_progress_bar)
    NumberProgressBar number_progress_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置窗口内容
        setContentView(R.layout.download_source_dialog_layout);
        ButterKnife.bind(this);
    }

    public DownLoadSourceFileDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setProgress(int pro) {
        // Progress reported before onCreate has bound the bar is dropped, not stored.
        if(number_progress_bar!=null){
            number_progress_bar.setProgress(pro);

        }
    }
}
