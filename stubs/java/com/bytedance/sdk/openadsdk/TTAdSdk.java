// Stand-in for Pangle ads (com.bytedance.sdk.openadsdk.TTAdSdk): no ad service here; init keeps the config and
// the ad manager it hands out serves no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        AD_MANAGER.config = config;
        return AD_MANAGER;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
