// Stand-in for UMeng common's com.umeng.commonsdk.stateless.UMSLEnvelopeBuild: only its static application
// context, which UMConfigure.init fills in.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
