/*
 * Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGraphics, part of the AndroidApplication stand-in:
 * it holds the view the host shows (a SurfaceView, as the served one's GL view is), and nothing else.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public class AndroidGraphics {
    private final SurfaceView view;

    AndroidGraphics(Context context) {
        view = new SurfaceView(context);
    }

    public View getView() {
        return view;
    }
}
