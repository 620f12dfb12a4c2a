/*
 * Downloads a sound zip into the external cache under animalzip and, once it completes, unpacks it
 * into upZipPath on a worker thread. Results reach the caller-supplied Handler as Message codes:
 * 2017895618 after a successful unpack, 2017895619 for any failure, and 2017895620 with the
 * percentage in obj for progress. downLoadAPP queues the request through the shared
 * MyAPPDownloadManager, and the inner listener handles its callbacks. Every failure path clears
 * the extraction directory first.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import java.io.File;

public class DownLoadSoundUtils {
    protected Context mContext;
    String apkPath = "";//下载到本地的路径
    String upZipPath = "";//解压路径
    Uri downloadUri;
    Uri destinationUri;
    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
    /**
     * Zero until the first add; compared against each progress callback's id.
     */
    int downloadId1;
    Handler handler;
    private String zipName = "1";
    private String zipUrl = "";

    public DownLoadSoundUtils(String zipName, String zipUrl, String videoPath, Context context, Handler handler) {
        this.mContext = context;
        this.zipName = zipName;
        this.zipUrl = zipUrl;
        this.upZipPath = videoPath;
        this.handler = handler;
    }

    /**
     * 下载声音压缩包，完成后解压
     */
    public void downLoadAPP() {
        // The request is queued only when query returns 64 for the current id, so repeat calls
        // while the task is known do not add a second download.
        try {
            // 64：该下载任务不存在
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {

                // zipName "bird" gives <external cache>/animalzip/bird.zip, and onDownloadComplete
                // reads that same path back.
                apkPath = mContext.getExternalCacheDir().getAbsolutePath() + "/animalzip/" + zipName + ".zip";
                downloadUri = Uri.parse(zipUrl);
                destinationUri = Uri.parse(apkPath);

                DownloadRequest downloadRequest1 = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)//下载后保存的路径
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)
                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);

                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest1);
            }

            MyAPPDownloadManager.downloadManager.query(downloadId1);
        } catch (Exception e) {
            // Setup failures, such as one from building the cache path, become the 2017895619
            // message after upZipPath is cleared.
            LoggerUtils.E("下载素材", e.toString());
            deleteDir(upZipPath);
            Message message = new Message();
            message.what = 2017895619;
            handler.sendMessage(message);
            MyToast.showToastShort("初始化下载失败");
        }
    }

    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // Unzipping happens off the callback thread; the handler's looper decides which thread
            // sees the result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(apkPath);
                        Log.e("upZipPath", upZipPath);
                        // A null Boolean here would throw when unboxed and end in the catch, which
                        // reports failure.
                        Boolean relsult = ZipUtils.upZipFileDir(file, upZipPath);
                        if (relsult) {
                            Message message = new Message();
                            message.what = 2017895618;
                            handler.sendMessage(message);
                        } else {
                            if (new File(upZipPath).exists()) {
                                deleteDir(upZipPath);
                            }
                            Message message = new Message();
                            message.what = 2017895619;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        if (new File(upZipPath).exists()) {
                            deleteDir(upZipPath);
                        }
                        Message message = new Message();
                        message.what = 2017895619;
                        handler.sendMessage(message);
                    }

                }
            }).start();
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            LoggerUtils.E("下载失败", errorMessage + "ss");
            // Clearing upZipPath here also drops anything left from an earlier attempt.
            deleteDir(upZipPath);
            Message message = new Message();
            message.what = 2017895619;
            handler.sendMessage(message);

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            int id = downloadRequest.getDownloadId();
            // Progress from other requests that share this listener is ignored.
            if (id == downloadId1) {
                Message message = new Message();
                message.what = 2017895620;
                message.obj = progress;
                handler.sendMessage(message);
            }
        }
    }

    //删除目录及其中的全部文件
    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    public static void deleteDirWihtFile(File dir) {
        // Returns without deleting for null, missing or non-directory arguments.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Files go first and subdirectories recurse, since File.delete cannot remove a non-empty
        // directory.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
}
