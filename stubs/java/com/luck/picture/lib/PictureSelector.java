// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): opens the system picker
// for images or videos; the result is read back as LocalMedia with a local file path (content is
// copied into the app's cache), plus a cropped copy when cropping was asked for.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The files picked in the result of forResult's request; empty when nothing was picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && i < config.maxSelectNum; i++) {
            String path = localPath(config.context, uris.get(i), i);
            if (path == null) {
                continue;
            }
            LocalMedia media = new LocalMedia(path);
            if (config.enableCrop && config.mimeType == PictureMimeType.ofImage()) {
                media.setCutPath(crop(config, path, i));
            }
            result.add(media);
        }
        return result;
    }

    private static File workDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    private static String localPath(Context context, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = context.getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File out = new File(workDir(context), System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    /** Cuts the largest centred area of the asked ratio and scales it to the asked size. */
    private static String crop(PictureSelectionConfig config, String path, int index) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int ratioX = config.cropWidth > 0 && config.cropHeight > 0 ? config.cropWidth : config.aspectRatioX;
        int ratioY = config.cropWidth > 0 && config.cropHeight > 0 ? config.cropHeight : config.aspectRatioY;
        int w = source.getWidth();
        int h = source.getHeight();
        Rect area = new Rect(0, 0, w, h);
        if (ratioX > 0 && ratioY > 0) {
            if ((long) w * ratioY > (long) h * ratioX) {
                int cw = (int) ((long) h * ratioX / ratioY);
                area.set((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
            } else {
                int ch = (int) ((long) w * ratioY / ratioX);
                area.set(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
            }
        }
        int outW = config.cropWidth > 0 ? config.cropWidth : area.width();
        int outH = config.cropHeight > 0 ? config.cropHeight : area.height();
        Bitmap cut = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(cut).drawBitmap(source, area, new Rect(0, 0, outW, outH), null);
        source.recycle();
        boolean png = PictureMimeType.PNG.equalsIgnoreCase(config.suffixType);
        File out = new File(workDir(config.context), "crop_" + System.currentTimeMillis() + "_" + index + (png ? ".png" : ".jpg"));
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            cut.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, config.cropCompressQuality, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            cut.recycle();
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that will not close
            }
        }
    }
}
