package com.dorladex.zenggu.interfaces;

import com.android.volley.g;

/**
 * Callback that receives the headerManager argument of type g.
 */
public interface HeaderListener {
    void getHeader(g headerManager);
}
