/*
 * Callback that returns a list of image strings on success, or signals that scanning failed.
 */
package com.dorladex.zenggu.interfaces;

import java.util.ArrayList;

public interface ScannerListenser {
    void  scannerSuccess(ArrayList<String> images);
    void scannerFailed();
}
