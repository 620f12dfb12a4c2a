/*
 * Shows one app-store entry (name, description, rating, icon and a download count) in an inflated
 * layout, and downloads its APK when the entry is tapped, then opens the package installer.
 * setData must run before a tap, because downLoadAPP reads appStoreEntity for the file name and
 * URL. A tap checks NetWorkUtil's status, may go through a confirmation dialog, and then queues a
 * DownloadRequest with the shared MyAPPDownloadManager. The inner listener receives completion and
 * calls installAPK. downloadId1, destinationUri and apkPath are shared between the request, the
 * listener and the install helpers.
 */
package com.dorladex.zenggu.custormview;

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
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.idlestar.ratingstar.RatingStarView;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.APPStoreEntity;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.MyAPPDownloadManager;

import java.io.File;
import java.util.Random;

/**
 * 商店小视图--------
 */

public class DownLoadGameAPPView extends LinearLayout  {

    /**
     * Holds the id the download manager returns once a request is queued; until then it keeps its
     * starting value 64, which downLoadAPP also compares query results against.
     */
    int downloadId1 = 64;

    Boolean isDownLoading = false;

    Boolean isCancel = false;

    Uri downloadUri;
    Uri destinationUri;

    protected Context mContext;
    protected View contentView;

    @BindView(R.id.app_one_images_layout)
    LinearLayout app_one_images_layout;
    @BindView(R.id.app_title_one)
    TextView app_title_one;
    @BindView(R.id.app_author)
    TextView app_author;
    @BindView(R.id.app_download_count)
    TextView app_download_count;
    @BindView(R.id.app_star_num)
    RatingStarView app_star_num;
    @BindView(R.id.app_img)
    ImageView app_img;

    APPStoreEntity appStoreEntity;

    String apkPath = "";

    /**
     * One listener per view, so every request this view queues reports back to the same object and
     * reads the view's current fields.
     */
    MyDownloadDownloadStatusListenerV1 myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();

    public DownLoadGameAPPView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initViews();
    }

    public DownLoadGameAPPView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }


    public void initViews() {
        // Passing this as the root attaches the layout to this LinearLayout, and binding against
        // the returned view fills the @BindView fields. Both constructors call this, so the fields
        // are usable once construction ends.
        contentView = inflate(mContext, R.layout.game_app_download, this);
        ButterKnife.bind(this,contentView);
    }

    @OnClick({R.id.app_one_images_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_one_images_layout:

                try {
                    // Status 1 downloads at once. Status 3 or 4 first shows a DialogUtils dialog
                    // whose callback starts the download. Any other value only shows a toast. The
                    // status is read again for each comparison.
                    if(NetWorkUtil.getNetWorkStatus(mContext) == 1){
                        downLoadAPP();
                    }else if(NetWorkUtil.getNetWorkStatus(mContext) == 3 || NetWorkUtil.getNetWorkStatus(mContext) == 4){
                        DialogUtils.getIstance().showDialogNoWIfi(mContext, new sharedListenser() {
                            @Override
                            public void friendShare() {
                                downLoadAPP();
                            }
                        });

                    }else{
                        Toast.makeText(mContext,"网络延迟较高下载失败",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Reached when the status lookup or the dialog throws; downLoadAPP catches its
                    // own errors.
                    Log.e("下载", "点击下载异常", e);
                    Toast.makeText(mContext,"初始化下载失败",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public void downLoadAPP(){
        try{

            //检测下载任务是否存在
            if (MyAPPDownloadManager.downloadManager.query(downloadId1) == 64) {

                // Reached only when the manager's query for downloadId1 returns 64, the field's
                // starting value; otherwise no new request is made.
                String apkFileName = appStoreEntity.getName() + ".apk";
                // A name containing a path separator fails this test. For a name of "a/b" the file
                // name is "a/b.apk", but getName() gives "b.apk", so the method stops with a
                // toast.
                if (!apkFileName.equals(new File(apkFileName).getName())) {
                    Toast.makeText(mContext,"初始化下载失败",Toast.LENGTH_SHORT).show();
                    return;
                }

                // apkPath is a plain concatenation, so saveFilesAPP must end with a separator for
                // the file to land inside that directory.
                apkPath = MyAPPDownloadManager.getIstance().saveFilesAPP + apkFileName;

                File f = new File(apkPath);
                // An earlier file with the same name is removed first, so the new download does
                // not meet a stale copy.
                if (f.exists()) {
                    f.delete();
                    Log.e("删除文件", "执行--");
                }

                //create the download request with the download  url and add a download status listener as well
                downloadUri = Uri.parse(appStoreEntity.getUrl());
                // Parsed from a bare path, so this Uri has no scheme. installAPK's fallback relies
                // on getRealFilePath treating a null scheme as a plain path.
                destinationUri = Uri.parse(apkPath);

                DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.getIstance().retryPolicy)
                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);

                // Replaces the starting value with the manager's id for this request; the query
                // below and onProgress compare against it.
                downloadId1 = MyAPPDownloadManager.downloadManager.add(downloadRequest);
                Toast.makeText(mContext,"正在下载" + appStoreEntity.getName(),Toast.LENGTH_SHORT).show();
            }

            // Checked after the branch above, so it also runs right after a new request is queued.
            // If the manager reports 8 for that id, the user sees both toasts.
            if(MyAPPDownloadManager.downloadManager.query(downloadId1) == 8){
                Toast.makeText(mContext,"任务已在下载中",Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(mContext,"初始化下载失败",Toast.LENGTH_SHORT).show();
        }
    }

    public void setData(APPStoreEntity appStoreEntity1){
        this.appStoreEntity = appStoreEntity1;
        // A null entity is stored but leaves the widgets unchanged.
        if(appStoreEntity != null){
          initAppInfo();
        }
    }

    public void initAppInfo(){
        try{
            app_title_one.setText(appStoreEntity.getName());
            app_author.setText(appStoreEntity.getMiaosu());
            try {
                // A missing or non-numeric rating is ignored, and the star view keeps its previous
                // value.
                app_star_num.setRating(Float.parseFloat(appStoreEntity.getPingfen()));
            } catch (Exception e) {

            }
            ImageLoadUtils.loadNoCompressNetImages(mContext,appStoreEntity.getImage(),app_img);

            Log.e("下载量",appStoreEntity.getLoadnumber() + "sss");

            // The shown count is (sumnumber + 1) × 10. Null gives "10次下载" and "4" gives 50. A
            // non-numeric value throws, and the outer catch leaves the previous text.
            if(appStoreEntity.getSumnumber() == null){
                app_download_count.setText("10次下载");
            }else {
                app_download_count.setText(((Integer.parseInt(appStoreEntity.getSumnumber()) + 1) * 10) + "次下载");
            }

        }catch (Exception e){

        }

    }


  /**
   * Tries to open destinationUri directly with ACTION_VIEW as an APK. If starting the activity
   * throws, it turns the Uri into a file path and retries through openFile. Nothing happens while
   * destinationUri is null, that is, before any download has been queued.
   */
  private void installAPK(Context context) {

      Log.e("安装",destinationUri + "执行--");

      if (destinationUri != null) {
          try {
              Log.e("安装", "执行--");
              Intent openIntent = new Intent(Intent.ACTION_VIEW);
              openIntent.addCategory(Intent.CATEGORY_DEFAULT);
              openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              openIntent.setDataAndType(destinationUri, "application/vnd.android.package-archive");
              context.startActivity(openIntent);
          } catch (Exception e) {
              Log.e("安装", "异常执行--");
              if (destinationUri != null) {
                  String path = getRealFilePath(context, destinationUri);
                  installAPK(context, path);
              }
          }
      }
    }

    /**
     * Opens the file only when it exists at the resolved path; otherwise a toast asks for a manual
     * install.
     */
    private void installAPK(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            openFile(file, context);
        } else {
            Toast.makeText(context, "打开失败，请手动安装，根目录下/jjapk/", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a filesystem path for uri: the path itself for a missing or file scheme, and the
     * DATA column of the first row for a content Uri. It returns null for null input, other
     * schemes, a null or empty cursor, or a missing column.
     */
    public String getRealFilePath(Context context, Uri uri) {
        String realFilePath = null;
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            realFilePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realFilePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        realFilePath = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return realFilePath;
    }


    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
            Uri apkUri =
                    FileProvider.getUriForFile(context, context.getApplicationContext()
                            .getPackageName() + ".provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));

        } else {
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        try {

            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File f) {
        String type = "";
        String fileName = f.getName();
        // Takes the text after the last dot, lowercased, so "Game.APK" gives "apk". With no dot,
        // lastIndexOf gives -1, so the whole name is used. getMimeTypeFromExtension returns null
        // for an unknown extension.
        String end = fileName.substring(fileName.lastIndexOf(".")
                + 1, fileName.length()).toLowerCase();
        /* 获取文件的后缀名 */
        type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(end);/* 设置媒体以及其他类型 */
        return type;
    }

    /**
     * Receives callbacks for requests queued by this view. On completion it installs the APK, then
     * reports the entry's aid to PublicFunction and ignores any error from that report.
     */
    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            Toast.makeText(mContext,"下载完成",Toast.LENGTH_SHORT).show();
            installAPK(mContext);

            try{
                if(appStoreEntity != null){
                    // Runs after installAPK has been asked to start, so a failure here does not
                    // affect the install.
                    PublicFunction.getIstance().countStroeDownloadAPP(appStoreEntity.getAid());
                }
            }catch (Exception e){

            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

            if (downloadRequest.getDownloadId() == downloadId1) {

            }
        }
    }

    /**
     * Returns a value from 10000 to 11000. nextInt gives 0 to 10999, and modulo 1001 folds that to
     * 0 to 1000; for example 5432 % 1001 = 427, giving 10427.
     */
    public int getRumdom(){
        Random random = new Random();
        int result = random.nextInt(11000);
        int result1 = result % 1001;
        int result2 = result1+ 10000;
        return result2;
    }
}
