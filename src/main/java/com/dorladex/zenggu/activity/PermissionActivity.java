package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.f;

import com.dorladex.zenggu.R;

public class PermissionActivity extends f {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
    }


}
