/*
 * Shows the activity_update layout and nothing else; it holds no state or logic of its own.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorladex.zenggu.R;

public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
    }
}
