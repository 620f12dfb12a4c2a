/*
 * Shows one app-download news item as a card: setData fills a title, the author as a type label, a
 * random view count and three images. A tap on the download area reports a view, checks the
 * network status and queues an APK download through the shared MyAPPDownloadManager. The inner
 * status listener shows toasts; on completion it launches the installer for destinationUri and
 * reports a download count. Install falls back from a direct intent to resolving a file path and
 * opening it through a FileProvider or a file Uri, depending on the SDK level. setData must run
 * before a click, since onClick and downLoadAPP read serverNewsEntity.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.MyAPPDownloadManager;

import java.io.File;
import java.util.Random;

public class DownLoadCardThreeView extends LinearLayout {
    @BindView(R.id.news_download_app)
    LinearLayout news_download_app;
    @BindView(R.id.news_title_two)
    TextView news_title_two;
    @BindView(R.id.new_img1)
    ImageView new_img1;
    @BindView(R.id.new_img2)
    ImageView new_img2;
    @BindView(R.id.new_img3)
    ImageView new_img3;
    @BindView(R.id.news_type_two)
    TextView news_type_two;
    @BindView(R.id.news_see_count_two)
    TextView news_see_count_two;
    protected Context mContext;
    protected View contentView;
    /**
     * Id of the last request added to the shared manager; it starts at 0, so the first click
     * queries id 0.
     */
    int downloadId1;
    Boolean isDownLoading = false;
    Boolean isCancel = false;

    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
    /**
     * Set by setData; if it is null, a click fails inside onClick's try and shows the failure
     * toast.
     */
    ServerNewsEntity serverNewsEntity;

    public DownLoadCardThreeView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Both constructors inflate and bind at construction time; the one-argument form delegates
     * here with null attrs.
     */
    public DownLoadCardThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public void initViews() {
        // With this card as root, inflate attaches the layout as a child and returns the card
        // itself, so ButterKnife looks up the ids within it.
        contentView = inflate(mContext, R.layout.news_down_load_app, this);
        ButterKnife.bind(this, contentView);

    }

    @OnClick(R.id.news_download_app)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_download_app:
                try {
                    // The view is reported before any network check, so it is sent even when no
                    // download follows.
                    PublicFunction.getIstance().uploadHttpsSee(serverNewsEntity.getId());
                    // Status 1 downloads at once; 3 or 4 first show a dialog whose confirm
                    // callback starts the download; any other value only shows an error toast.
                    if (NetWorkUtil.getNetWorkStatus(mContext) == 1) {
                        Toast.makeText(mContext, "正在下载" + serverNewsEntity.getAuthor(), Toast.LENGTH_SHORT).show();
                        downLoadAPP();
                    } else {
                        if (NetWorkUtil.getNetWorkStatus(mContext) == 3 || NetWorkUtil.getNetWorkStatus(mContext) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(mContext, new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    Toast.makeText(mContext, "正在下载" + serverNewsEntity.getAuthor(), Toast.LENGTH_SHORT).show();
                                    downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(mContext, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("下载", "点击下载异常", e);
                    Toast.makeText(mContext, "初始化下载失败", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * apkPath and destinationUri are set by downLoadAPP and read later by installAPK when the
     * listener reports completion; destinationUri stays null until a request is queued, and
     * installAPK then does nothing.
     */
    String apkPath = "";
    Uri downloadUri;
    Uri destinationUri;

    public void downLoadAPP() {
        try {
            Log.e("downloadId1", downloadId1 + "");
            // A new request is queued only when the manager reports 64 for the stored id.
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {
                String apkName = serverNewsEntity.getAuthor() + ".apk";
                // File.getName keeps only the last path segment, so an author of "x/y" gives
                // "y.apk" against "x/y.apk" and is rejected; the catch below turns that into the
                // failure toast.
                if (!apkName.equals(new File(apkName).getName())) {
                    throw new IllegalArgumentException("Invalid apk name: " + apkName);
                }
                apkPath = MyAPPDownloadManager.getIstance().saveFilesAPP + apkName;
                File cacheFile = new File(apkPath);
                // Any earlier file at the target path is deleted before the request is queued.
                if (cacheFile.exists()) {
                    cacheFile.delete();
                    Log.e("删除文件", "执行--");
                }
                downloadUri = Uri.parse(serverNewsEntity.getHtmlurl());
                destinationUri = Uri.parse(apkPath);
                DownloadRequest downloadRequest1 = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)
                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);
                // The returned id replaces the old one, so later queries and onProgress follow
                // only the newest request.
                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest1);
                Toast.makeText(mContext, "正在下载" + serverNewsEntity.getAuthor(), Toast.LENGTH_SHORT).show();
            }
            // This check runs after the first branch as well, so it queries the id just assigned
            // when a request was queued.
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 8) {
                Toast.makeText(mContext, "任务已在下载中", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "初始化下载失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The callbacks read the card's current serverNewsEntity and destinationUri at callback time,
     * not the values from when the download was started.
     */
    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
            installAPK(mContext);
            try {
                // getMessagedescribe is parsed as an int; a null entity skips the count, and a
                // parse failure is ignored after the install intent has already been sent.
                if (serverNewsEntity != null)
                    PublicFunction.getIstance().countDownloadAPP(Integer.parseInt(serverNewsEntity.getMessagedescribe()));
            } catch (Exception e) {

            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int i, String s) {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long l, long l1, int i) {
            if (downloadRequest.getDownloadId() == downloadId1) {
            }
        }
    }

    /***
     * 判断SD卡
     */
    public Boolean createSDCardDir() {
        // Returns false when external storage is not mounted or an exception is thrown; otherwise
        // it returns true after creating the jjapk directory if it is absent.
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            try {
                String sdPath = Environment.getExternalStorageDirectory().getPath() + "/jjapk";
                File sdDirFile = new File(sdPath);
                if (!sdDirFile.exists())
                    sdDirFile.mkdirs();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setData(ServerNewsEntity serverNewsEntity) {
        this.serverNewsEntity = serverNewsEntity;
        // A null entity is still stored, but the views keep their previous content.
        if (serverNewsEntity != null) {
            initAppInfo();
        }
    }

    public void initAppInfo() {
        news_title_two.setText(serverNewsEntity.getTitle());
        news_type_two.setText(serverNewsEntity.getAuthor());
        news_see_count_two.setText(getRumdom() + "次浏览");
        // With exactly three images, each view gets its own image in order; any other count shows
        // image1 in all three views.
        if (serverNewsEntity.getImagenum() == 3) {
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), new_img1);
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage2(), new_img2);
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage3(), new_img3);
        } else {
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), new_img1);
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), new_img2);
            ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), new_img3);
        }
    }

    public int getRumdom() {
        Random rand = new Random();// 生成随机数
        // nextInt gives 0 to 10999, the modulo folds that to 0 to 1000, and the sum lands in 10000
        // to 11000; for example 5000 % 1001 = 996, giving 10996.
        int a = rand.nextInt(11000);
        a = a % 1001 + 10000;
        return a;
    }

    private void installAPK(Context context) {
        Log.e("安装", destinationUri + "执行--");
        // Nothing happens when no download was ever queued.
        if (destinationUri != null) {
            try {
                Log.e("安装", "执行--");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The APK is opened straight from destinationUri; if starting the activity throws,
                // the catch resolves a file path from that Uri and retries through openFile.
                i.setDataAndType(destinationUri, "application/vnd.android.package-archive");
                context.startActivity(i);
            } catch (Exception e) {
                Log.e("安装", "异常执行--");
                if (destinationUri != null) {
                    installAPK(context, getRealFilePath(context, destinationUri));
                }
            }
        }
    }

    private void installAPK(Context context, String path) {
        File apkFile = new File(path);
        // A missing file gets a toast pointing to the jjapk folder instead of an intent.
        if (apkFile.exists()) {
            openFile(apkFile, context);
        } else {
            Toast.makeText(context, "打开失败，请手动安装，根目录下/jjapk/", Toast.LENGTH_SHORT).show();
        }
    }

    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or the file scheme yields its path, the content scheme reads the
        // DATA column of the first row, and any other scheme returns null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        return data;
    }

    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        } else {
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        try {
            // When no activity handles the intent, the exception is caught and reported with a
            // toast.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File file) {
        String name = file.getName();
        //文件扩展名
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        /* 获取文件类型 */
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }
}
