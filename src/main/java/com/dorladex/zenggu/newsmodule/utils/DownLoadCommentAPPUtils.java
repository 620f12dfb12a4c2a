package com.dorladex.zenggu.newsmodule.utils;

import android.content.Context;

/**
 * Downloads and installs the app a community post advertises; the download itself is the one
 * of {@link com.dorladex.zenggu.utils.DownLoadAPPUtils}. The post's app id is a text id, unlike the
 * numeric ids of the other downloads, so it is not passed on.
 */
public class DownLoadCommentAPPUtils extends com.dorladex.zenggu.utils.DownLoadAPPUtils {
    public DownLoadCommentAPPUtils(String apkName, String appUrl, String appid, Context mContext) {
        super(apkName, appUrl, -1, mContext);
    }
}
