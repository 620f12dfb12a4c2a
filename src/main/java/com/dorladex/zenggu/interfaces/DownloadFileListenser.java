package com.dorladex.zenggu.interfaces;

/**
 * Result of a file download.
 */
public interface DownloadFileListenser {
    void downLoadSuccess();
    void downLoadFailed();
}
