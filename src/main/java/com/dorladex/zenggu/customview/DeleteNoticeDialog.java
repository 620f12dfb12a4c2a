/*
 * Shows a confirmation dialog with a message and two buttons, wiring its views by hand with
 * findViewById. Confirming dismisses the dialog and then calls friendShare on the listener, while
 * cancelling only dismisses it.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

public class DeleteNoticeDialog extends Dialog implements View.OnClickListener {


    Button download;
    private Button cancel;

    sharedListenser sharedListensers;

    String text = "";


    TextView delete_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置窗口内容
        setContentView(R.layout.delete_movement_dialog);
        download = (Button) findViewById(R.id.download);
        cancel = (Button) findViewById(R.id.cancel);
        delete_text = (TextView)findViewById(R.id.delete_text);

        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The message is applied here rather than in the constructor because delete_text is null
        // until setContentView and findViewById have run.
        delete_text.setText(text);
    }

    public DeleteNoticeDialog(Context context, int theme, String text, sharedListenser sharedListener) {
        super(context, theme);
        this.sharedListensers = sharedListener;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                // dismiss runs before the callback, so the listener is called while the dialog is
                // already closing.
                dismiss();
                sharedListensers.friendShare();
                break;
            case R.id.cancel:
                dismiss();
                break;

        }

    }


}
