package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.MyToast;

/**
 * Feedback screen, opened from both settings screens. The app names no feedback endpoint, so the
 * typed text is handed to an app of the user's choice (mail, chat) through the system share sheet.
 */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back;
    EditText feedback_content;
    TextView send_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        back = (ImageView) findViewById(R.id.back);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        send_feedback = (TextView) findViewById(R.id.send_feedback);
        back.setOnClickListener(this);
        send_feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_feedback:
                String content = feedback_content.getText().toString().trim();
                if (content.equals("")) {
                    MyToast.showToast(this, "请输入反馈内容");
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(intent, "发送反馈"));
                break;
        }
    }
}
