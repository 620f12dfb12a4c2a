package com.dorladex.zenggu.interfaces;

/**
 * Picks where a new head icon comes from.
 */
public interface EditHeadListener {
    void fromPhoto();
    void fromCamera();
}
