package com.dorladex.zenggu.utils;

import android.os.Environment;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

/**
 * The one download queue of the app, its retry policy and the folder downloaded packages go to.
 */
public class MyAPPDownloadManager {
    public static ThinDownloadManager downloadManager = new ThinDownloadManager();
    private static MyAPPDownloadManager instance;

    /** 20 s per try, 2 retries, timeout doubled each retry. */
    public RetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 2, 2f);
    /** Folder for downloaded packages, ending with a separator. */
    public String saveFilesAPP;

    private MyAPPDownloadManager() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jjapk");
        dir.mkdirs();
        saveFilesAPP = dir.getAbsolutePath() + File.separator;
    }

    public static MyAPPDownloadManager getIstance() {
        if (instance == null) {
            instance = new MyAPPDownloadManager();
        }
        return instance;
    }
}
