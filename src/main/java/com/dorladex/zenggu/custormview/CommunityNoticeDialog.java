package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;

/**
 * Community notice: shows the text handed in (the server's showpage value) until "know" is tapped.
 */
public class CommunityNoticeDialog extends Dialog implements View.OnClickListener {
    TextView notice_text;
    TextView know;
    String text = "";

    public CommunityNoticeDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_notice_dialog);
        notice_text = (TextView) findViewById(R.id.notice_text);
        know = (TextView) findViewById(R.id.know);
        notice_text.setText(text);
        know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.know) {
            dismiss();
        }
    }
}
