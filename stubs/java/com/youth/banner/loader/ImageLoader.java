// Stand-in for youth Banner 1.4.x (com.youth.banner.loader.ImageLoader): the app's code that puts
// one banner picture (any path type) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
