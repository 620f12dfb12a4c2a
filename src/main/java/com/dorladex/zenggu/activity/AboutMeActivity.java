/*
 * Shows the app version and closes on the back row. It reveals the analytics channel only after
 * the channel row has been tapped several times. Views come from Butter Knife, which also routes
 * both rows' clicks into onClick. Resume and pause are forwarded to MobclickAgent for session
 * statistics.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.PublicFunction;

public class AboutMeActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout bakc;
    @BindView(R.id.check_channer_layout)
    RelativeLayout check_channer_layout;
    @BindView(R.id.current_banben)
    TextView current_banben;
    @BindView(R.id.current_channel)
    TextView current_channel;

    /**
     * Counts taps on the channel row. It is compared against allCount to decide when the channel
     * is shown.
     */
    private int currentTotal = 0;
    private int allCount = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
      // If reading the version fails, the exception is swallowed and the label keeps whatever text
      // the layout gives it.
      try {
          current_banben.setText("当前版本:" + PublicFunction.getVersionName(this));
      }catch (Exception e){

      }
    }

    @OnClick({R.id.back, R.id.check_channer_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_channer_layout:
                // Trace: taps one to eight only raise currentTotal from 0 to 8. The ninth tap
                // shows the channel. Later taps show it again because the count stays at 8.
                if (currentTotal == allCount) {
                    try {
                        current_channel.setVisibility(View.VISIBLE);
                        current_channel.setText("当前渠道:" + AnalyticsConfig.getChannel(getApplicationContext()));
                    } catch (Exception s) {
                        Log.e("获取版本", "异常---");
                    }

                } else {
                    currentTotal++;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics sees when this screen starts and stops.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
