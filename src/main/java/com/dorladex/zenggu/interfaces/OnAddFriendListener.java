package com.dorladex.zenggu.interfaces;

import android.view.View;

/**
 * Click on the add-friend view of a post at a list position.
 */
public interface OnAddFriendListener {
    void onAddFriendClick(int position, View view);
}
