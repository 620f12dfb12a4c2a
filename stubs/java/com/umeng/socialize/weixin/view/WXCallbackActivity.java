// Stand-in for UMeng share's com.umeng.socialize.weixin.view.WXCallbackActivity: the screen WeChat returns to
// after a share or sign-in. No WeChat app is installed here, so there is never a result to pass on; it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
