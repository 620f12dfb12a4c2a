/*
 * Scans folders for media files by extension, classifies files by extension, grabs a video
 * thumbnail, and creates the app's cache folders. simpleScanning walks a directory tree
 * synchronously and returns VideoBean entries for mp4 and 3gp files. simpleScanningCache walks a
 * tree on a new thread, collects png and jpg paths through collectPhotos, and hands them to a
 * listener. Both use the same pattern, which accepts only names with exactly one dot. The folder
 * creators build fixed subfolders under the external cache dir and log exceptions rather than
 * throw them.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.dorladex.zenggu.entity.VideoBean;
import com.dorladex.zenggu.interfaces.ScannerListenser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class FileUtils {
    /**
     * Result list shared by all calls of simpleScanning; each call replaces it with a new list.
     */
    private static List<VideoBean> listVideo;
    /**
     * 扫描视频文件
     */
    public static List<VideoBean> simpleScanning(File dir) {
        listVideo = new ArrayList<VideoBean>();
        // Both groups exclude dots, so "clip.mp4" yields "clip" and "mp4". "clip.v2.mp4" and names
        // with no dot do not match and are skipped.
        Pattern pattern = Pattern.compile("([^\\.]*)\\.([^\\.]*)");
        String[] files = dir.list();

        // dir.list() gives null when dir is not a directory or cannot be read; the method then
        // returns null rather than an empty list.
        if (files != null) {
            for (String filename : files) {
                File f = new File(dir, filename);
                if (f.isDirectory()) {
                    // 递归调用会重置 listVideo，需保留当前结果并合并子目录结果
                    List<VideoBean> found = listVideo;
                    List<VideoBean> sub = simpleScanning(f);
                    listVideo = found;
                    // A subdirectory that cannot be listed returns null and adds nothing.
                    if (sub != null) {
                        listVideo.addAll(sub);
                    }
                } else {
                    Matcher matcher = pattern.matcher(filename);
                    if (!matcher.matches())
                        continue;

                    String s1 = matcher.group(1);
                    String s2 = matcher.group(2);
                    String path = f.getAbsolutePath();
                    if (isVideo(s2)) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setPath(path);
                        // The name is the part before the dot, without the extension.
                        videoBean.setName(s1);

                        listVideo.add(videoBean);
                    }

                }
            }
            return listVideo;
        }
        return null;
    }

    /**
     * 扫描图片文件
     */
    public static void simpleScanningCache(final File dir, ScannerListenser scannerListenser) {
        // Only the worker thread fills this list, and it goes to the listener when the walk ends;
        // an unreadable root yields an empty list.
        final ArrayList<String> cacheAnimalEntityList = new ArrayList<>();
        final Pattern mPattern = Pattern.compile("([^\\.]*)\\.([^\\.]*)");

        // scannerSuccess is called on this new thread, not on the caller's thread.
        new Thread(new Runnable() {
            public void run() {
                String[] files = dir.list();
                if (files != null) {
                    for (String filename : files) {
                        File f = new File(dir, filename);
                        if (f.isDirectory()) {
                            // 递归收集子目录中的图片
                            collectPhotos(f, mPattern, cacheAnimalEntityList);
                        } else {
                            Matcher matcher = mPattern.matcher(filename);
                            if (!matcher.matches())
                                continue;

                            String s2 = matcher.group(2);
                            String path = f.getAbsolutePath();
                            if (isPhoto(s2)) {
                                cacheAnimalEntityList.add(path);
                            }

                        }
                    }
                }
                scannerListenser.scannerSuccess(cacheAnimalEntityList);
            }
        }).start();

    }

    /**
     * Appends absolute paths of png and jpg files under dir to out, depth first; unreadable
     * directories are skipped.
     */
    private static void collectPhotos(File dir, Pattern pattern, List<String> out) {
        String[] files = dir.list();
        if (files == null)
            return;
        for (String filename : files) {
            File f = new File(dir, filename);
            if (f.isDirectory()) {
                collectPhotos(f, pattern, out);
            } else {
                Matcher matcher = pattern.matcher(filename);
                if (matcher.matches() && isPhoto(matcher.group(2))) {
                    out.add(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Takes an extension and tests only its ending, ignoring case: "JPG" and "png" pass, "jpeg"
     * does not, and null gives false.
     */
    public static boolean isPhoto(String file) {
        boolean flag = false;
        if (file != null) {
            String filelist = file.toLowerCase();
            if (filelist.endsWith("png") || filelist.endsWith("jpg")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Same suffix test for video: "MP4" and "3gp" pass, as would any extension ending in those
     * letters.
     */
    public static boolean isVideo(String file) {
        boolean flag = false;
        if (file != null) {
            String filelist = file.toLowerCase();
            if (filelist.endsWith("mp4") || filelist.endsWith("3gp")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取视频的缩略图
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        // Stays null when the path cannot be opened or no frame is extracted, since both exception
        // branches leave it unset.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // With no time argument the retriever chooses the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }finally {
            // Release runs whether or not extraction succeeded, and its own errors are only
            // logged, so the bitmap is still returned.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns a coarse category, not a full MIME type: "audio", "video", "image", or "*" for
     * anything else.
     */
    public static String getMIMEType(File file) {

        String type = "*";
        // With no dot, lastIndexOf gives -1, so the whole name is used: "README" becomes "readme"
        // and maps to "*", while "Clip.MOV" gives "mov" and maps to "video".
        String fName = file.getName();

        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("mp4") || end.equals("3gp") || end.equals("wmv") || end.equals("ts") || end.equals("rmvb")
                || end.equals("mov") || end.equals("m4v") || end.equals("avi") || end.equals("m3u8") || end.equals("3gpp")
                || end.equals("mkv") || end.equals("flv") || end.equals("divx") || end.equals("f4v") || end.equals("rm")
                || end.equals("asf") || end.equals("ram") || end.equals("mpg") || end.equals("v8") || end.equals("swf")
                || end.equals("m2v") || end.equals("asx") || end.equals("ra") || end.equals("ndivx") || end.equals("xvid")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("png") || end.equals("jpeg") || end.equals("bmp") || end.equals("gif")) {
            type = "image";
        } else {
            type = "*";
        }
        return type;
    }

    /**
     * 创建缓存文件夹
     */
    public static void creatCacheFolder(Context mContext) {
        try {
            // getExternalCacheDir can return null when storage is unavailable; the exception that
            // follows is logged and no folder is made.
            String path = mContext.getExternalCacheDir().getAbsolutePath() + "/animal";
            File cacheDir = new File(path);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
                Log.e("目录", "创建成功");
            }
        } catch (Exception e) {
            Log.e("创建缓存目录", e.toString());
        }
    }

    /**
     * 创建剪切缓存文件夹
     */
    public static void creatCropCacheFolder(Context mContext) {
        try {
            String path = mContext.getExternalCacheDir().getAbsolutePath() + "/crop";
            File cacheDir = new File(path);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
                Log.e("目录", "创建成功");
            }
        } catch (Exception e) {
            Log.e("创建缓存目录", e.toString());
        }
    }

    /**
     * 创建缓存zip文件夹
     */
    public static void creatCacheFolderZip(Context mContext) {
        try {
            // The download helpers write their archives as animalzip/<zipName>.zip under this same
            // cache dir.
            String path = mContext.getExternalCacheDir().getAbsolutePath() + "/animalzip";
            File cacheDir = new File(path);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
                Log.e("目录zip", "创建成功");
            }
        } catch (Exception e) {
            Log.e("创建缓存zip目录", e.toString());
        }
    }

    /***
     * 创建文件夹
     *
     * @param path
     */
    public static void creatCacheFolder(String path) {
        try {
            File cacheDir = new File(path);// 对象
            if (!cacheDir.exists()) {
                // mkdirs also creates any missing parent folders of path.
                cacheDir.mkdirs();
                Log.e("目录zip", "创建成功");
            }
        } catch (Exception e) {
            Log.e("创建缓存zip目录", e.toString());
        }
    }

    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public static Boolean isExists(String path) {
        // The result is never null: a null path makes new File throw, and the catch turns that
        // into false.
        Boolean result = false;
        try {
            File file = new File(path);
            if (file.exists()) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception E) {
            result = false;
        }
        return result;
    }
}
