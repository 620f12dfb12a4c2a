package com.dorladex.zenggu.newsmodule.utils;

import android.content.Context;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.DownLoadAPPUtils}.
 */
public class DownLoadAPPUtils extends com.dorladex.zenggu.utils.DownLoadAPPUtils {
    public DownLoadAPPUtils(String apkName, String appUrl, int appId, Context mContext) {
        super(apkName, appUrl, appId, mContext);
    }
}
