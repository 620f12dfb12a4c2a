/*
 * Shows one ServerNewsEntity as an app-download card, and downloads and installs its APK when the
 * card's download area is tapped. Construction inflates the layout and binds its views. setData
 * stores the entity and fills in the title, author, preview image and a random view count. A click
 * reports the view, checks the network status and calls downLoadAPP, which queues a request on the
 * shared MyAPPDownloadManager.downloadManager. The inner listener then launches the installer and
 * reports the download count, and setData must run before any click because the click path reads
 * serverNewsEntity.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.MyAPPDownloadManager;

import java.io.File;
import java.util.Random;

public class SmallVideoDownloadView extends LinearLayout {
    @BindView(R.id.app_yulantu)
    ImageView app_yulantu;
    @BindView(R.id.yulan_layout_app)
    RelativeLayout yulan_layout_app;
    @BindView(R.id.small_load_app)
    LinearLayout small_load_appl;
    @BindView(R.id.dowload_author)
    TextView dowload_author;
    @BindView(R.id.download_see_count_one)
    TextView download_see_count_one;
    @BindView(R.id.app_title)
    TextView app_title;
    protected View contentView;
    protected Context mContext;
    private ThinDownloadManager downloadManager;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 1;
    /**
     * Id of this view's last queued request: it starts at 0x40, and once add returns a new id it
     * holds that id.
     */
    int downloadId1 = 0x40;
    Boolean isDownLoading = false;
    Boolean isCancel = false;
    /**
     * Local APK path, set in downLoadAPP as the save folder plus the author plus .apk.
     */
    String apkPath = "";
    ServerNewsEntity serverNewsEntity;
    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();

    public SmallVideoDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public SmallVideoDownloadView(Context context) {
        // Delegating to the two-argument constructor runs initViews, so the layout is inflated on
        // both paths.
        this(context, null);
        this.mContext = context;
    }

    public void initViews() {
        contentView = inflate(mContext, R.layout.xiaoshipin_download_app, this);
        ButterKnife.bind(this, contentView);
        ViewGroup.LayoutParams layoutParams = yulan_layout_app.getLayoutParams();
        // Gives the preview a 16:9 shape from the configured width using integer math; for a width
        // of 1080 the height is 9720 / 16 = 607.
        layoutParams.height = ConfigSetting.width * 9 / 16;
        yulan_layout_app.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.small_load_app)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.small_load_app:
                try {
                    // Runs before the network check, so the view is reported even when no download
                    // follows; a null entity throws here and lands in the catch below.
                    PublicFunction.getIstance().uploadHttpsSee(serverNewsEntity.getId());
                    // Status 1 downloads at once; 3 or 4 first show a dialog whose friendShare
                    // callback starts the download; any other status only shows a toast.
                    if (NetWorkUtil.getNetWorkStatus(mContext) == 1) {
                        downLoadAPP();
                    } else if ((NetWorkUtil.getNetWorkStatus(mContext) == 3) ||
                            NetWorkUtil.getNetWorkStatus(mContext) == 4) {

                        DialogUtils.getIstance().showDialogNoWIfi(mContext, new sharedListenser() {
                            @Override
                            public void friendShare() {
                                downLoadAPP();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "网络延迟较高下载失败", 0).show();
                    }
                } catch (Exception e) {
                    Log.e("下载", "点击下载异常", e);
                    Toast.makeText(mContext, "初始化下载失败", Toast.LENGTH_SHORT).show();
                }


                break;
            default:
        }
    }

    public void downLoadAPP() {
        try {
            Log.e("downloadId1", downloadId1 + "");
            // A new request is queued only when the manager's query for the current id returns 64;
            // otherwise no new request is made.
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {

                String saveFolder = MyAPPDownloadManager.getIstance().saveFilesAPP;
                apkPath = saveFolder + serverNewsEntity.getAuthor() + ".apk";
                File files = new File(apkPath);
                // Requires the APK file to resolve to the same folder as a file placed directly in
                // saveFolder; an author name with path segments such as ../x makes the parents
                // differ, and the catch below turns the exception into a toast.
                File folder = new File(saveFolder + ".apk").getCanonicalFile().getParentFile();
                if (folder == null || !folder.equals(files.getCanonicalFile().getParentFile())) {
                    throw new IllegalArgumentException("Invalid file name");
                }
                if (files.exists()) {
                    files.delete();
                    Log.e("删除文件", "执行--");
                }

                // Both URIs are kept in fields because installAPK reads destinationUri once the
                // download completes.
                downloadUri = Uri.parse(serverNewsEntity.getHtmlurl());
                destinationUri = Uri.parse(apkPath);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)

                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);
                // The returned id replaces downloadId1, so the next click queries this request.
                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest);
                Toast.makeText(mContext, "正在下载" + serverNewsEntity.getAuthor(), 0).show();

            }

            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 8) {
                Toast.makeText(mContext, "任务已在下载中", 0).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "初始化下载失败", 0).show();

        }
    }

    public void setData(ServerNewsEntity serverNewsEntity) {
        this.serverNewsEntity = serverNewsEntity;
        if (serverNewsEntity != null) {
            initAppInfo();
        }
    }

    public void initAppInfo() {
        app_title.setText(serverNewsEntity.getTitle());
        dowload_author.setText(serverNewsEntity.getAuthor());
        // The view count is random rather than taken from the entity, and it is drawn again on
        // each setData call.
        download_see_count_one.setText(getRumdom() + "次浏览");
        ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), app_yulantu);

    }

    private String getBytesDownloaded(final int progress, long totalBytes) {
        // Derives completed bytes from the percentage and picks units by total size; for progress
        // 40 and 2,500,000 total bytes, 1,000,000 bytes are done and the text is 1.0/2.5MB, while
        // totals under 1000 print raw numbers.
        long bytesCompleted = (progress * totalBytes) / 100;
        //Greater than 1 MB
        if (totalBytes >= 1000000) {
            return ("" + String.format("%.1f", (float) bytesCompleted / 1000000) + "/" + String.format("%.1f", (float) totalBytes / 1000000) + "MB");
        }
        if (totalBytes >= 1000) {
            return ("" + String.format("%.1f", (float) bytesCompleted / 1000) + "/" + String.format("%.1f", (float) totalBytes / 1000) + "Kb");

        } else {
            return ("" + bytesCompleted + "/" + totalBytes);
        }
    }

    /**
     * Set by downLoadAPP; while destinationUri is still null, installAPK skips launching anything.
     */
    Uri destinationUri, downloadUri;

    /**
     * 安装APP文件
     */
    private void installAPK(Context context) {
        Log.e("安装", destinationUri + "执行--");
        // Tries to view destinationUri as an APK directly; if starting the activity throws, the
        // URI is turned into a file path and opened through openFile.
        if (destinationUri != null)
            try {
                Log.e("安装", "执行--");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(destinationUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception ex) {
                Log.e("安装", "异常执行--");
                if (destinationUri != null)
                    installAPK(context, getRealFilePath(context, destinationUri));
            }
    }

    private void installAPK(Context context, String path) {
        File apkFile = new File(path);
        if (apkFile.exists())
            openFile(apkFile, context);
        else {
            Toast.makeText(context, "打开失败，请手动安装，根目录下/jjapk/", 0).show();
        }
    }

    /**
     * With no scheme or a file scheme, the path part is returned, so a bare /a/b.apk yields
     * /a/b.apk. A content URI is queried for its DATA column. Any other scheme, or an empty
     * cursor, gives null.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme))
            data = uri.getPath();
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        data = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return data;
    }

    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        if (Build.VERSION.SDK_INT >= 24) {
            Uri content_url = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type = context.getContentResolver().getType(content_url);
            intent.setDataAndType(content_url, type);

        } else {
            String e = getMIMEType(file);
            intent.setDataAndType(Uri.fromFile(file), e);
        }
        //跳转
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File file) {
        String type;
        String name = file.getName();
        // Takes the text after the last dot, lower-cased; with no dot, lastIndexOf gives -1 and
        // the whole name is used. For example, app.APK gives apk.
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    /**
     * 生成随机数 范围10000-11000
     */
    public int getRumdom() {
        Random random = new Random();
        // nextInt gives 0 to 10999 and the remainder by 1001 folds it into 0 to 1000, so the
        // result is 10000 to 11000; for r = 2500, 2500 % 1001 = 498 and the result is 10498.
        int r = random.nextInt(11000);
        int percent = r % 1001;//随机生成余数0-1000
        int y = 10000;//确定基数为10000
        int s = percent + y;
        return s;
    }

    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // Installation and the download-count report run only while isCancel is false.
            if (isCancel == false) {
                Toast.makeText(mContext, "下载完成", 0).show();
                installAPK(mContext);
                try {
                    if (serverNewsEntity != null) {

                        // Needs messagedescribe to parse as an int; a parse failure or any error
                        // from the call is swallowed after installation has already started.
                        PublicFunction.getIstance().countDownloadAPP(Integer.parseInt(serverNewsEntity.getMessagedescribe()));

                    }
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            Toast.makeText(mContext, "下载失败", 0).show();

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            // Only progress for this view's current request passes the id check, and the matching
            // branch does nothing.
            if (downloadRequest.getDownloadId() == downloadId1) {
            }
        }
    }
}
