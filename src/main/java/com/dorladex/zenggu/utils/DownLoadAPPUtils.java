/*
 * Downloads an APK from a given URL into the directory named by MyAPPDownloadManager, through its
 * shared download manager, and then opens the system installer. downLoadAPP checks the status of
 * the current request id and, when that status allows it, queues a request whose listener is the
 * inner class. When the download completes, that listener calls installAPK. installAPK first fires
 * ACTION_VIEW on the destination URI. If that fails, it turns the URI into a file path and hands
 * the file to openFile, which uses a FileProvider content URI on API 24 and later and a file URI
 * below that. downloadId1 and destinationUri are set by downLoadAPP and later read by the listener
 * and the install code, so downLoadAPP must run first.
 */
package com.dorladex.zenggu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import java.io.File;

/**
 * APP下载工具类，直接调用就行；
 */
public class DownLoadAPPUtils {
    /**
     * Used for toasts and to start the installer. Both installer intents add
     * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start them.
     */
    protected Context mContext;
    String apkPath = "";
    /**
     * Starts at the int default 0 and then holds the id that the manager returned. Status queries
     * and progress filtering use it.
     */
    int downloadId1;
    Uri downloadUri;
    /**
     * Set only in downLoadAPP; while it is null, installAPK returns without doing anything.
     */
    Uri destinationUri;
    private int appId = -1;
    /**
     * One listener per instance, shared by every request that this instance queues.
     */
    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
    private String apkName = "1";
    private String appUrl = "";
    public Boolean isSHowName = true;

    public DownLoadAPPUtils(String apkName, String appUrl, int appId, Context mContext) {
        this.mContext = mContext;
        this.apkName = apkName;
        this.appUrl = appUrl;
        this.appId = appId;
    }

    /*启动下载*/
    public void downLoadAPP() {
        try {
            // 64 / 8：下载管理器返回的任务状态码
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {
                // No separator is added between saveFilesAPP and the name. With apkName "demo",
                // the path is saveFilesAPP followed directly by "demo.apk".
                apkPath= MyAPPDownloadManager.getIstance().saveFilesAPP + apkName+".apk";
                downloadUri = Uri.parse(appUrl);
                destinationUri = Uri.parse(apkPath);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)
                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);
                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest);
                Toast.makeText(mContext, "正在下载" + apkName, Toast.LENGTH_SHORT).show();
            }


            // This runs after the first block, so it queries the id that was just assigned, or on
            // a repeat call the earlier id.
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 8) {
                Toast.makeText(mContext, "任务已在下载中", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception mE) {
            // Any exception from parsing, adding or querying becomes this toast, and nothing is
            // retried.
            Toast.makeText(mContext, "初始化下载失败", Toast.LENGTH_SHORT).show();
        }
    }


    /*下载监听*/
    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();

            // Installs from the destinationUri that downLoadAPP set.
            installAPK(mContext);

        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            // Progress is matched against this instance's request id, but nothing is done with it.
            if (downloadRequest.getDownloadId() == downloadId1) {
            }
        }
    }

    /**
     * 打开APP
     */
    private void installAPK(Context mContext) {
        if (null == destinationUri) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // destinationUri was parsed from a plain path, so it has no scheme. If no activity
            // accepts it and startActivity throws, the catch below falls back to a real file path.
            intent.setDataAndType(destinationUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception mE) {
            if (null != destinationUri) {
                // For a scheme-less URI, getRealFilePath returns its path unchanged, so the
                // fallback opens the same file.
                installAPK(mContext, getRealFilePath(mContext, destinationUri));
            }

        }
    }

    private void installAPK(Context mContext, String mFileShowPath) {
        String filePath = mFileShowPath;
        //根据文件地址创建文件
        File file = new File(filePath);
        //判断文件是否存在
        if (file.exists()) {
            //跳到系统的打开文件界面，打开指定类型的文件
            openFile(file, mContext);
        } else {
            //提示手动安装
            Toast.makeText(mContext, "打开失败，请手动安装，根目录下/jjapk/", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 通过Uri获取文件的绝对路径
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A URI parsed from a plain path such as "/data/x.apk" has a null scheme, and its path
        // "/data/x.apk" is returned.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content URI is resolved by reading the DATA column of its first row. The method
            // returns null when the cursor is null, has no rows or lacks that column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * 打开安装包
     */
    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        //1.在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //2.设置intent的action地址
        intent.setAction(Intent.ACTION_VIEW);
        //3.设置intent的data和Type属性。

        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".provider". It has to match the FileProvider
            // that the app declares, or getUriForFile throws before the try below.
            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On this path the MIME type comes from the content resolver, so getMIMEType is used
            // only below API 24.
            intent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
        } else {
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        //4.跳转
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File file) {
        String fileName = file.getName();
        /* 获取文件的后缀名 */
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

}
