package com.dorladex.zenggu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorladex.zenggu.R;

import java.io.File;

/**
 * Picture loading with Glide, one method per look: with or without placeholder, memory cache,
 * resizing or cropping.
 */
public class ImageLoadUtils {

    private static RequestOptions placeholderOptions() {
        return new RequestOptions().placeholder(R.mipmap.defalut_bg).error(R.mipmap.defalut_bg);
    }

    /** Cropped to the view, with the default picture while loading and on failure. */
    public static void loadNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().centerCrop()).into(imageView);
    }

    /** A user's head icon, with the default head while loading and on failure. */
    public static void glideDefaultIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_head).error(R.mipmap.default_head).centerCrop())
                .into(imageView);
    }

    /** Not kept in the memory cache. */
    public static void glideNoRamHave(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(placeholderOptions().skipMemoryCache(true))
                .into(imageView);
    }

    /** Full size, without downsampling or transformation. */
    public static void loadNoCompressNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(placeholderOptions().override(Target.SIZE_ORIGINAL).dontTransform())
                .into(imageView);
    }

    /** Image-maker pictures and heads, shown without fade. */
    public static void glideZbPhoto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().dontAnimate()).into(imageView);
    }

    /** Without placeholder or cropping. */
    public static void glideLoadNoStyleNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Cropped to the view, with the default picture while loading and on failure. */
    public static void glideLoadNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().centerCrop()).into(imageView);
    }

    /** Whole picture fitted into the view (long pictures are not cut). */
    public static void glideLoadChangImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().fitCenter()).into(imageView);
    }

    /** A file on the device. */
    public static void loadLocalImages(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).apply(placeholderOptions().centerCrop()).into(imageView);
    }

    /** Only the placeholder, no cropping. */
    public static void glideplaceHodlerPhoto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions()).into(imageView);
    }

    /** Thumbnail of a video. */
    public static void loadVideoNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().centerCrop()).into(imageView);
    }

    /**
     * No placeholder and no fade; the original is kept on disk so the picture can be shown later
     * without network (see isSave).
     */
    public static void glideLoadNoLoadStyleNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(imageView);
    }

    /** Square of the given size in pixels. */
    public static void glideDefaultWidthOrheight(Context context, String url, int size, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().override(size, size).centerCrop()).into(imageView);
    }

    /** Given width and height in pixels. */
    public static void glidewhLoadNetImages(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions().override(width, height).centerCrop()).into(imageView);
    }

    /**
     * Whether the picture at this address is already in Glide's disk cache.
     */
    public static boolean isSave(Context context, String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        String safeKey = new SafeKeyGenerator().getSafeKey(new GlideUrl(url));
        File cacheDir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return new File(cacheDir, safeKey + ".0").exists();
    }
}
