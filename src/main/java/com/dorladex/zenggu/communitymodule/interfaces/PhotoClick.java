/*
 * Callback for a photo click, receiving the clicked view and its position.
 */
package com.dorladex.zenggu.communitymodule.interfaces;

import android.view.View;

public interface PhotoClick {
    void photoClick(View view, final int position);
}
