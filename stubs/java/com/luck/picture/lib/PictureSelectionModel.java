// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): collects the
// options of one gallery request and starts the system picker for it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {
    private final Activity activity;
    private final PictureSelectionConfig config;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.config = PictureSelectionConfig.getCleanInstance();
        config.context = activity.getApplicationContext();
        config.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int value) {
        config.maxSelectNum = value;
        return this;
    }

    public PictureSelectionModel minSelectNum(int value) {
        config.minSelectNum = value;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        config.imageSpanCount = value;
        return this;
    }

    public PictureSelectionModel selectionMode(int value) {
        config.selectionMode = value;
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        config.enablePreview = value;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean value) {
        config.enPreviewVideo = value;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean value) {
        config.enablePreviewAudio = value;
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        config.isCamera = value;
        return this;
    }

    public PictureSelectionModel imageFormat(String value) {
        config.suffixType = value;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        config.zoomAnim = value;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        config.enableCrop = value;
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        config.compress = value;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        config.hideBottomControls = value;
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        config.isGif = value;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        config.freeStyleCropEnabled = value;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        config.circleDimmedLayer = value;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        config.showCropFrame = value;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean value) {
        config.showCropGrid = value;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        config.openClickSound = value;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean value) {
        config.previewEggs = value;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int value) {
        config.cropCompressQuality = value;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int value) {
        config.minimumCompressSize = value;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean value) {
        config.synOrAsy = value;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean value) {
        config.rotateEnabled = value;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean value) {
        config.scaleEnabled = value;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspectRatioX = x;
        config.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        config.cropWidth = width;
        config.cropHeight = height;
        return this;
    }

    /** Opens the system picker; the pick comes back to the activity's onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(config.mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        if (config.selectionMode != PictureConfig.SINGLE && config.maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
