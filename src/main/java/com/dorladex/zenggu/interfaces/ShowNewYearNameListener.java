package com.dorladex.zenggu.interfaces;

/**
 * Called when a new-year animation shows its blessing names.
 */
public interface ShowNewYearNameListener {
    void showBlessings();
}
