/*
 * Shows the activity_more_type layout and adds no behavior beyond the standard AppCompatActivity.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorladex.zenggu.R;

public class MoreTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_type);
    }

}
