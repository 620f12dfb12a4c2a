package com.dorladex.zenggu.interfaces;

import com.android.volley.Header;

/**
 * Callback that receives the headerManager argument of type Header.
 */
public interface HeaderListener {
    void getHeader(Header headerManager);
}
