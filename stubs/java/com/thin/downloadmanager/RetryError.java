// Stand-in for ThinDownloadManager's RetryError: no retry is left.
package com.thin.downloadmanager;

public class RetryError extends Exception {
    public RetryError() {
        super("Maximum retry exceeded");
    }
}
