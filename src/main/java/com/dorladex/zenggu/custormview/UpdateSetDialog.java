/*
 * Shows a dialog with a title, a description, the current value and a slider for one of three
 * settings chosen by type: TIME, CLICK or VIDEO_LENGTH. The slider's progress is an offset above
 * that setting's minimum. onCreate sets the slider maximum to the upper bound minus the minimum,
 * and the progress listener adds the minimum back both to show the value and to store it. When the
 * user lets go of the slider, the stored value is passed with type to the listener, and the dialog
 * closes itself.
 */
package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.UpdateSettingListenser;

public class UpdateSetDialog extends Dialog {
    private static volatile UpdateSetDialog instance;
    String type;
    String title;
    String current_describe;
    /**
     * Raw slider progress, which is the offset above the minimum and not the value itself; a TIME
     * value of 30 is passed as 29.
     */
    int current_seekbar;
    String current_value;
    private TextView tv_title_name, tv_remark, tv_current_value;
    private SeekBar sb_time_line;
    /**
     * This field and the next two are the lowest values for TIME, CLICK and VIDEO_LENGTH; each is
     * added to the progress and subtracted from the slider maximum.
     */
    private int min_time = 1;
    private int min_count = 3;
    private int min_video_length = 10;
    UpdateSettingListenser updateSettingListenser;
    /**
     * Holds the last value in display units, with the minimum already added. It stays 0 until the
     * slider moves.
     */
    private int seekBar_value;

    public UpdateSetDialog(Context context, String type, int themeResId, String title, String current_describe, int current_seekbar, String current_value, UpdateSettingListenser updateSettingListenser) {
        super(context, themeResId);
        this.updateSettingListenser = updateSettingListenser;
        this.type = type;
        this.title = title;
        this.current_describe = current_describe;
        this.current_seekbar = current_seekbar;
        this.current_value = current_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);
        tv_title_name = (TextView) findViewById(R.id.title_name);
        tv_remark = (TextView) findViewById(R.id.remark);
        tv_current_value = (TextView) findViewById(R.id.current_value);
        sb_time_line = (SeekBar) findViewById(R.id.timeline);
        tv_title_name.setText(title);
        tv_remark.setText(current_describe);
        tv_current_value.setText(current_value);
        switch (type){
            case "TIME":
                // TIME spans 1 to 120: progress 0..119 plus min_time.
                sb_time_line.setMax(120-min_time);
                break;
            case "CLICK":
                // CLICK spans 3 to 10: progress 0..7 plus min_count.
                sb_time_line.setMax(10-min_count);
                break;
            case "VIDEO_LENGTH":
                sb_time_line.setMax(120-min_video_length);
                break;
        }
        // This runs before the listener is attached, so the initial progress does not fire
        // onProgressChanged and seekBar_value stays 0.
        sb_time_line.setProgress(current_seekbar);
        sb_time_line.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (type){
                    case "TIME":
                        seekBar_value = min_time+progress;
                        // Example: progress 29 shows 30 followed by two apostrophes.
                        tv_current_value.setText((min_time+progress)+"''");
                        break;
                    case "CLICK":
                        seekBar_value = min_count+progress;
                        tv_current_value.setText((min_count+progress)+"");
                        break;
                    case "VIDEO_LENGTH":
                        seekBar_value = min_video_length+progress;
                        tv_current_value.setText((min_video_length+progress)+"''");
                        break;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the last value computed in onProgressChanged, in display units (minimum
                // already added). A release that moved nothing reports nothing, so the setting
                // stays as it was.
                if (seekBar_value > 0) {
                    updateSettingListenser.SeekBarStop(seekBar_value,type);
                }
                UpdateSetDialog.this.dismiss();
            }
        });


    }
}
