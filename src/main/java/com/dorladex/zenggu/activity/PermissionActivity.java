/*
 * Shows the activity_permission layout; onCreate only inflates it, with no views bound and no
 * handlers attached.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorladex.zenggu.R;

public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
    }


}
