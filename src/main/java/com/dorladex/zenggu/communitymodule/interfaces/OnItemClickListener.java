/*
 * Callback for an item click, receiving the clicked view and its position.
 */
package com.dorladex.zenggu.communitymodule.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClickListener(View view, final int position);
}
