/*
 * Shows a confirmation dialog with a message supplied by the caller, a confirm button and a cancel
 * button. Confirm dismisses the dialog and then calls friendShare on the listener; cancel only
 * dismisses it. The views are looked up in onCreate, so the message must be passed to the
 * constructor.
 */
package com.dorladex.zenggu.custormview;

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
    TextView delete_text;
    sharedListenser sharedListensers;

    /**
     * This starts empty and is replaced by the constructor argument, then shown in onCreate.
     */
    String text ="";
    public   DeleteNoticeDialog(Context context, int themeResId,String text, sharedListenser sharedListensers) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
        this.text = text;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.delete_movement_dialog);
        // findViewById finds these only after setContentView has inflated the layout.
        download = (Button)findViewById(R.id.download);
        cancel = (Button) findViewById(R.id.cancel);
        delete_text = (TextView) findViewById(R.id.delete_text);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Any text set here would be overwritten if onCreate ran again, since it always reapplies
        // the constructor's message.
        delete_text.setText(text);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                // The dialog closes before the callback runs, so the listener works with the
                // dialog already gone.
                dismiss();
               sharedListensers.friendShare();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
