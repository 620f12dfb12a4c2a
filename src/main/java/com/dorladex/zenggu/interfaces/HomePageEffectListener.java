package com.dorladex.zenggu.interfaces;

/**
 * Click on an effect inside a category group.
 */
public interface HomePageEffectListener {
    void onItemClick(int groupPosition, int childPosition);
}
