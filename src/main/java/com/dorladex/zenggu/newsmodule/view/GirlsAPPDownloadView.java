/*
 * A list item view that shows one ServerNewsEntity as an app card and, on click, downloads the
 * entity's file to an .apk and opens it for install. setData stores the entity and fills in the
 * title, author, image and a random view count. onClick reports the view, checks the network
 * status and calls downLoadAPP either directly or after a confirm dialog. downLoadAPP queues a
 * request with MyAPPDownloadManager and keeps its id in downloadId1. On completion, the inner
 * status listener launches the installer through installAPK and reports the download count.
 * setData must run before a click, since the click path reads serverNewsEntity.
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
import java.io.IOException;
import java.util.Random;

public class GirlsAPPDownloadView extends LinearLayout {
    protected Context mContext;
    protected View contentView;
    ServerNewsEntity serverNewsEntity;
    @BindView(R.id.girls_item_download_layout)
    LinearLayout girls_item_download_layout;
    @BindView(R.id.girls_url)
    ImageView girls_url;
    @BindView(R.id.title_girls)
    TextView title_girls;
    @BindView(R.id.girls_see_count_one)
    TextView girls_see_count_one;
    @BindView(R.id.girls_author)
    TextView girls_author;

    /**
     * Id passed to downloadManager.query; it is replaced by the id returned from add, so later
     * clicks on this view query that same download.
     */
    int downloadId1 = 64;
    Boolean isDownLoading = false;
    Boolean isCancel = false;
    String apkPath = "";
    /**
     * Set in downLoadAPP and read by installAPK after completion; it is parsed from a plain file
     * path, so it has no scheme.
     */
    Uri downloadUri;
    Uri destinationUri;

    /**
     * One listener per view, shared by every request this view enqueues.
     */
    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
    public GirlsAPPDownloadView(Context context) {
        super(context);
        mContext = context;

        initViews();
    }

    public GirlsAPPDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    public void initViews() {
        contentView = inflate(mContext, R.layout.girls_download_app_layout, this);
        // Assigns the @BindView fields and the click handler from the inflated layout; initAppInfo
        // relies on these fields being non-null.
        ButterKnife.bind(this,contentView);
    }

    @OnClick(R.id.girls_item_download_layout)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.girls_item_download_layout:
                try{
                    // The view is reported on every click, before the network check; if setData
                    // was never given an entity this throws and the catch below shows the failure
                    // toast.
                    PublicFunction.getIstance().uploadHttpsSee(serverNewsEntity.getId());
                    // Status 1 downloads at once; 3 or 4 first show a dialog whose confirm
                    // callback runs downLoadAPP; any other status only shows a toast.
                    if (NetWorkUtil.getNetWorkStatus(mContext) == 1) {
                        downLoadAPP();
                    }else if (NetWorkUtil.getNetWorkStatus(mContext) == 3||NetWorkUtil.getNetWorkStatus(mContext) == 4){
                        DialogUtils.getIstance().showDialogNoWIfi(mContext, new sharedListenser() {
                            @Override
                            public void friendShare() {
                                downLoadAPP();
                            }
                        });
                    }else {
                        Toast.makeText(mContext,"网络延迟较高下载失败",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Log.e("下载","点击下载异常",e);
                    Toast.makeText(mContext,"初始化下载失败",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void downLoadAPP() {

        try {
            Log.e("downloadId1",downloadId1+"");
            // 64: no such download yet, 8: already running
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {
                // The file name is the entity's author; e.g. a saveFilesAPP of "/sd/jjapk/" and an
                // author "Demo" give "/sd/jjapk/Demo.apk".
                apkPath = MyAPPDownloadManager.getIstance().saveFilesAPP + serverNewsEntity.getAuthor() + ".apk";
                File file = new File(apkPath);
                // An author such as "../x" would resolve outside saveFilesAPP, so the check
                // rejects it and the catch shows the failure toast.
                if (!isInsideDir(MyAPPDownloadManager.getIstance().saveFilesAPP, file)) {
                    throw new IOException("invalid file name");
                }
                // A leftover file with the same name is deleted so the new download starts from an
                // empty target.
                if (file.exists()) {
                    file.delete();
                    Log.e("删除文件","执行--");
                }
                downloadUri = Uri.parse(serverNewsEntity.getHtmlurl());
                destinationUri = Uri.parse(apkPath);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)
                        .setDownloadContext("Download").setStatusListener(myDownloadStatusListener);
                // Storing the new id lets the query below, and the next click, see this request's
                // state.
                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest);
                Toast.makeText(mContext, "正在下载" + serverNewsEntity.getAuthor(), Toast.LENGTH_SHORT).show();
            }
            // Reached whether or not the branch above ran; when the first query already found the
            // download running, only this toast appears.
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 8) {
                Toast.makeText(mContext, "任务已在下载中", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(mContext,"初始化下载失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appending "a" and taking the parent yields the canonical directory named by base:
     * "/sd/jjapk/" gives "/sd/jjapk", while "/sd/jjapk" without a trailing separator gives "/sd".
     * The separator added before startsWith stops "/sd/jjapk2/x" from matching "/sd/jjapk".
     */
    private boolean isInsideDir(String base, File file) throws IOException {
        File dir = new File(base + "a").getCanonicalFile().getParentFile();
        if (dir == null) {
            return false;
        }
        String dirPath = dir.getPath().endsWith(File.separator) ? dir.getPath() : dir.getPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Returns true only when external storage is mounted and building the jjapk directory threw no
     * exception.
     */
    public Boolean createSDCardDir() {
        Boolean createDire = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                String path = Environment.getExternalStorageDirectory().getPath() + "/jjapk";
                File sdcardDir = new File(path);
                if (!sdcardDir.exists()) {
                    sdcardDir.mkdirs();
                }
                createDire = true;
            } catch (Exception e) {
                createDire = false;
            }
        }
        return createDire;
    }

    /**
     * A null entity is stored but leaves the displayed text unchanged.
     */
    public void setData(ServerNewsEntity serverNewsEntity) {
        this.serverNewsEntity = serverNewsEntity;
        if (serverNewsEntity != null) {
            initAppInfo();
        }
    }
    public void initAppInfo() {
        title_girls.setText(serverNewsEntity.getTitle());
        girls_author.setText(serverNewsEntity.getAuthor());
        // The count is random, not taken from the entity; see getRumdom.
        girls_see_count_one.setText(getRumdom()+"次浏览");
        ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), girls_url);
    }
    /**
     * If starting the viewer with destinationUri throws, the fallback turns the URI back into a
     * path and retries through openFile.
     */
    private void installAPK(Context context) {
        Log.e("安装",destinationUri+"执行--");
        if(destinationUri!=null){
            try {
                Log.e("安装","执行--");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(destinationUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e1) {
                Log.e("安装","异常执行--");
                if (destinationUri!=null) {
                    // With no scheme, getRealFilePath returns uri.getPath(), which is the original
                    // apkPath.
                    installAPK(context,getRealFilePath(context,destinationUri));
                }
            }
        }
    }

    /**
     * If the file is missing, only a toast is shown and nothing is opened.
     */
    private void installAPK(Context context,String path) {
        File file = new File(path);
        if (file.exists()) {
            openFile(file,context);
        }else {
            Toast.makeText(context,"打开失败，请手动安装，根目录下/jjapk/",Toast.LENGTH_SHORT).show();
        }

    }

    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
            // Uses destinationUri, which the latest downLoadAPP call set.
            installAPK(mContext);
            try{
                // Passes getMessagedescribe parsed as an int; a non-numeric value throws
                // NumberFormatException, which the catch ignores, as it does any other failure
                // here.
                if(serverNewsEntity!=null)
                    PublicFunction.getIstance().countDownloadAPP(Integer.parseInt(serverNewsEntity.getMessagedescribe()));
            }catch (Exception e){

            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            if (downloadRequest.getDownloadId() == downloadId1) {
            }
        }

    }

    /**
     * Null or file scheme gives the URI's path. Content scheme gives the DATA column of the first
     * row from the content resolver. Any other scheme, an empty cursor or a missing column gives
     * null.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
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
                cursor.close();
            }
        }
        return data;
    }

    public void openFile(File file,Context context){
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // 执行的数据类型
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,  context.getApplicationContext().getPackageName() + ".provider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        }else {
            uri = Uri.fromFile(file);
            // Below API 24 the raw file URI is used and the MIME type comes from the file
            // extension.
            intent.setDataAndType(uri, getMIMEType(file));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }
    public String getMIMEType(File file) {
        String name = file.getName();
        // Takes the text after the last dot: "Demo.APK" gives "apk". A name without a dot gives
        // the whole name, since lastIndexOf returns -1.
        String suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        return  MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }
    public int getRumdom(){
        Random random = new Random();
        // nextInt(11000) % 1001 falls in 0..1000, so the result lies in 10000..11000; e.g. 2500 %
        // 1001 = 498 gives 10498.
        return random.nextInt(11000)%(10000-9000+1) + 10000;
    }
}
