// Stand-in for Pangle ads' TTAdManager: creates the TTAdNative that answers every load with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig config;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
