// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureSelectionConfig): the options
// of the current gallery request, kept until its result is read.
package com.luck.picture.lib.config;

import android.content.Context;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public Context context;
    public int mimeType = PictureMimeType.ofImage();
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int selectionMode = 2;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public int cropWidth;
    public int cropHeight;
    public int cropCompressQuality = 90;
    public String suffixType = ".jpg";
    public boolean isGif;
    public boolean circleDimmedLayer;
    public boolean compress;
    public int minimumCompressSize;
    // Options of the library's own gallery and crop screens; the system picker used here has
    // no such controls.
    public int imageSpanCount;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean enablePreviewAudio;
    public boolean isCamera;
    public boolean zoomAnim;
    public boolean hideBottomControls;
    public boolean freeStyleCropEnabled;
    public boolean showCropFrame;
    public boolean showCropGrid;
    public boolean openClickSound;
    public boolean previewEggs;
    public boolean synOrAsy;
    public boolean rotateEnabled;
    public boolean scaleEnabled;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }

    public static PictureSelectionConfig getInstance() {
        return instance;
    }
}
