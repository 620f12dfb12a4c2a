/*
 * A dialog asking the user to rate the app in a store. onCreate loads score_market_dialog and
 * routes both buttons to onClick. Choosing to rate stores SCORE as true and opens the app's market
 * details page in a new task. Five seconds later it sends the REFLASHLOCK broadcast and closes.
 * Cancel stores SCORE as false and closes.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

public class ScoreMarketDialog extends Dialog implements View.OnClickListener {

    Button go_score;
    private Button cancel;

    public ScoreMarketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_market_dialog);
        // The casts require these ids to be Buttons in score_market_dialog.
        go_score = (Button) findViewById(R.id.score_market);
        cancel = (Button) findViewById(R.id.cancel);
        go_score.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score_market:
                try {
                    // SCORE is saved before the store is tried, so it stays true even when no app
                    // can open the market link.
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.SCORE, true);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the dialog's context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);

                    } catch (Exception e) {
                        // This runs when no installed app handles the market link. The dialog
                        // closes now, and the delayed task below still runs and dismisses it
                        // again.
                        Toast.makeText(getContext(), "无评分的市场应用", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    // Posted whether or not the store opened. After 5 seconds it sends REFLASHLOCK
                    // and dismisses, and it runs on the UI thread through a main-looper handler.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PublicFunction.getIstance().sendBoadCast(getContext(), BroadCastConstant.REFLASHLOCK);
                            dismiss();
                        }
                    }, 5000);
                } catch (Exception e) {
                    // If saving or posting the delayed task throws, the dialog simply closes
                    // without the broadcast.
                    dismiss();
                }
                break;
            case R.id.cancel:
                SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.SCORE, false);
                dismiss();
                break;
        }
    }

    /**
     * Sends a broadcast that carries only the given action, through the dialog's context.
     */
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getContext().sendBroadcast(intent);
    }
}
