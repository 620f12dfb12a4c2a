/*
 * Callback for selecting a tag, receiving the clicked view and its position.
 */
package com.dorladex.zenggu.communitymodule.interfaces;

import android.view.View;

public interface TagClickListener {
    void tagSelect(View view, final int position);
}
