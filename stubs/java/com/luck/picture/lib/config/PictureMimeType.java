// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): which kind of
// media the gallery offers, and the picture format of cropped images.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
