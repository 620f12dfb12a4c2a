/*
 * Shows a dialog for setting a countdown time and a click total, turning screen and camera
 * recording on or off, optionally entering a name, and then starting. Every setting lives in
 * static fields of ScreenConfigSetting, and each control writes its field as soon as it changes,
 * so changes stay even if start is never pressed. Only the camera flag is also saved to
 * preferences. onCreate loads the current static values into the controls, then attaches
 * listeners. Start checks the name when one is required, closes the CoreServices view, dismisses
 * the dialog and calls the listener's confirm(0).
 */
package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.service.CoreServices;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;

public class DanMuConfigDialog extends Dialog {
    /**
     * This is kept for the screen-request broadcasts sent from onCreate and the recording switch.
     */
    Context context;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_click_count)
    TextView tv_click_count;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.time_setting)
    BubbleSeekBar time_setting;
    @BindView(R.id.click_count)
    BubbleSeekBar click_count;
    @BindView(R.id.is_recoding)
    SwitchButton is_recoding;
    @BindView(R.id.camera_open)
    SwitchButton camera_open;
    @BindView(R.id.input_name)
    EditText input_name;
    @BindView(R.id.name_layout)
    LinearLayout name_layout;
    /**
     * This is called with confirm(0) once start passes its checks.
     */
    NoticesListenser noticesListenser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.danmu_notice_layout);
        // The bound fields are null until this call, so every view access below must come after
        // it.
        ButterKnife.bind(this);
        tv_time.setText(ScreenConfigSetting.countDownTime+"");
        // The progress is restored before any listener is attached, so loading it does not write
        // the setting back.
        time_setting.setProgress(ScreenConfigSetting.countDownTime);
        tv_click_count.setText(ScreenConfigSetting.clickTotal+"");
        click_count.setProgress(ScreenConfigSetting.clickTotal);
        // The name row is shown only when names are used, and onClick checks the same flag, so a
        // hidden empty field is never validated.
        if(ScreenConfigSetting.isShowName){
            name_layout.setVisibility(View.VISIBLE);
        }else{
            name_layout.setVisibility(View.GONE);
        }
        time_setting.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float v) {
                tv_time.setText(progress+"");
                // Each slider step is written straight to the shared setting; for example,
                // dragging to 30 sets countDownTime to 30 and shows "30".
                ScreenConfigSetting.countDownTime = progress;
            }
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
            }
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {
            }
        });
        click_count.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float v) {
                tv_click_count.setText(progress+"");
                ScreenConfigSetting.clickTotal = progress;
            }
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
            }
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {
            }
        });
        is_recoding.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                try {
                    // Turning the switch on does not set isScreenRecording to true here; it only
                    // broadcasts SEND_REQUEST_SCREEN, because screen capture needs Android 5.0
                    // (API 21) or later.
                    if (isChecked) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            PublicFunction.getIstance().sendBoadCast(context,ControlConstant.SEND_REQUEST_SCREEN);
                        }else {
                            // On older versions the user is told screen recording is unavailable,
                            // and the switch and flag are both turned back off.
                            MyToast.showToast("当前手机无法使用录屏功能。");
                            is_recoding.setChecked(false);
                            ScreenConfigSetting.isScreenRecording = false;
                        }
                    }else {
                        ScreenConfigSetting.isScreenRecording = false;
                    }
                }catch (Exception e){
                    // If sending the request fails, recording is treated as off.
                    ScreenConfigSetting.isScreenRecording = false;
                }
            }
        });
        camera_open.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The camera choice goes both to memory and to preferences under
                // "isRecordingVideo", so it can outlast the process.
                if(isChecked){
                    ScreenConfigSetting.isRecordingVideo = true;
                    SharedPrefenceUtils.saveData("isRecordingVideo",true);
                }else{
                    ScreenConfigSetting.isRecordingVideo = false;
                    SharedPrefenceUtils.saveData("isRecordingVideo",false);
                }
            }
        });
        // Only the on state is restored, and this happens after the listeners are attached.
        if(ScreenConfigSetting.isRecordingVideo){
            camera_open.setChecked(true);
        }
        if(ScreenConfigSetting.isScreenRecording){
            is_recoding.setChecked(true);
            // If recording was already on, the screen request is sent again when the dialog opens.
            PublicFunction.getIstance().sendBoadCast(context,ControlConstant.SEND_REQUEST_SCREEN);
        }

    }

    /**
     * themeResId is passed to Dialog; the listener is kept for the start button.
     */
    public DanMuConfigDialog(Context context, int themeResId, NoticesListenser noticesListenser) {
        super(context, themeResId);
        this.context= context;
        this.noticesListenser  = noticesListenser;
    }
    @OnClick({R.id.btn_start})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_start:
                    // For example, if names are shown and the field is empty, a toast appears and
                    // the dialog stays open with nothing else done.
                    if(ScreenConfigSetting.isShowName){
                        if(input_name.getText().toString().equals("")){
                            MyToast.showToast("请输入名字");
                            return;
                        }else{
                            ScreenConfigSetting.inputName = input_name.getText().toString();
                        }
                    }
                    // The order is: close the service view, dismiss the dialog, then notify the
                    // listener.
                    CoreServices.closeView();
                    dismiss();
                    noticesListenser.confirm(0);
                    break;
            }
        }catch (Exception e){

        }

    }

}
