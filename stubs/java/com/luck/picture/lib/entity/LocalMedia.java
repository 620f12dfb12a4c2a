// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file, and
// its cropped copy when cropping was asked for.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
