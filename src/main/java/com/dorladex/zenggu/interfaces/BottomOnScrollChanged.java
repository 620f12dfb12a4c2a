package com.dorladex.zenggu.interfaces;

/**
 * Reports that a scroll view reached its bottom or its top.
 */
public interface BottomOnScrollChanged {
    void bottom();
    void top();
}
