// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
