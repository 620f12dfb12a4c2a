/*
 * Shows a full-screen CustomSurfaceView that can be left only by shaking the device, since back
 * presses are ignored. The SensorManagerHelper shake callback clears
 * ControlConstant.currentRunType, closes the CoreServices view, opens NewMainActivity and
 * finishes. Any exception during setup finishes the activity at once.
 */
package com.dorladex.zenggu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorladex.zenggu.custormview.CustomSurfaceView;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.service.CoreServices;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.SensorManagerHelper;

public class ElectricShockScreenActivity extends Activity {
    SensorManagerHelper sensorHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            CustomSurfaceView surfaceView = new CustomSurfaceView(this, null);
            setContentView(surfaceView);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            sensorHelper = new SensorManagerHelper(
                    this);
            sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                @Override
                public void onShake() {
                    ControlConstant.currentRunType = "";
                    CoreServices.closeView();
                    ActivityUtils.openActivity(ElectricShockScreenActivity.this, NewMainActivity.class);
                    finish();
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sensorHelper stays null if setup threw before it was built, hence the check; stop ends
        // shake detection when the activity is destroyed.
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }
}
