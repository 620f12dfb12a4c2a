// Stand-in for ThinDownloadManager's RetryPolicy: timeout and retries of a download's connection.
package com.thin.downloadmanager;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    float getBackOffMultiplier();

    /** Prepares the next attempt; throws RetryError when no attempt is left. */
    void retry() throws RetryError;
}
