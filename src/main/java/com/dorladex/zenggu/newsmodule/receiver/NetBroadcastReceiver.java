package com.dorladex.zenggu.newsmodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

/**
 * Follows connectivity changes: keeps ConfigSetting.isNetWorkUse up to date and tells the page
 * registered last whether the network can be used.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void netWorkError();

        void onNetUse();
    }

    private static NetEvevt evevt;

    public static void addEvent(NetEvevt netEvevt) {
        evevt = netEvevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConfigSetting.isNetWorkUse = NetWorkUtil.isNetworkConnected(context);
            if (evevt != null) {
                if (ConfigSetting.isNetWorkUse) {
                    evevt.onNetUse();
                } else {
                    evevt.netWorkError();
                }
            }
        }
    }
}
