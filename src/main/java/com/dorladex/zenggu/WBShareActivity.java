/*
 * Receives Weibo share callbacks through the Umeng base activity, and closes itself as soon as
 * this two-argument onCreate has run its base setup.
 */
package com.dorladex.zenggu;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        WBShareActivity.this.finish();
    }
}
