// Stand-in for ThinDownloadManager (com.thin.downloadmanager.ThinDownloadManager): downloads over HTTP for real
// with java.net on a small thread pool, and reports progress, completion and failure on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_STARTED = 1 << 1;
    public static final int STATUS_CONNECTING = 1 << 2;
    public static final int STATUS_RUNNING = 1 << 3;
    public static final int STATUS_SUCCESSFUL = 1 << 4;
    public static final int STATUS_FAILED = 1 << 5;
    public static final int STATUS_NOT_FOUND = 1 << 6;

    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1005;

    private static final int DEFAULT_THREAD_POOL_SIZE = 3;
    private static final int BUFFER_SIZE = 4096;

    private final AtomicInteger sequence = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new HashMap<>();
    private final ExecutorService executor;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public ThinDownloadManager() {
        this(DEFAULT_THREAD_POOL_SIZE);
    }

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>());
    }

    /** Queues the request and returns its id. */
    public int add(final DownloadRequest request) {
        final int id = sequence.incrementAndGet();
        request.setDownloadId(id);
        request.downloadState = STATUS_PENDING;
        synchronized (requests) {
            requests.put(id, request);
        }
        executor.execute(new Task(request));
        return id;
    }

    /** Status of a queued or running request; STATUS_NOT_FOUND once it has finished or was never added. */
    public int query(int downloadId) {
        synchronized (requests) {
            DownloadRequest request = requests.get(downloadId);
            return request == null ? STATUS_NOT_FOUND : request.downloadState;
        }
    }

    private final class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;

        Task(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : request.getDownloadId() - other.request.getDownloadId();
        }

        @Override
        public void run() {
            request.downloadState = STATUS_STARTED;
            RetryPolicy retryPolicy = request.getRetryPolicy();
            while (true) {
                try {
                    download(retryPolicy.getCurrentTimeout());
                    finish(STATUS_SUCCESSFUL, 0, null);
                    return;
                } catch (SocketTimeoutException e) {
                    try {
                        retryPolicy.retry();
                    } catch (RetryError retryError) {
                        finish(STATUS_FAILED, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                                "Connection time out after maximum retires attempted");
                        return;
                    }
                } catch (HttpCodeException e) {
                    finish(STATUS_FAILED, ERROR_UNHANDLED_HTTP_CODE, e.getMessage());
                    return;
                } catch (FileException e) {
                    finish(STATUS_FAILED, ERROR_FILE_ERROR, e.getMessage());
                    return;
                } catch (IOException e) {
                    finish(STATUS_FAILED, ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                    return;
                }
            }
        }

        private void download(int timeout) throws IOException {
            request.downloadState = STATUS_CONNECTING;
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new HttpCodeException("Unhandled HTTP response: " + code + " message: "
                            + connection.getResponseMessage());
                }
                long total = connection.getContentLength();
                File destination = destinationFile();
                request.downloadState = STATUS_RUNNING;
                InputStream in = connection.getInputStream();
                OutputStream out;
                try {
                    out = new FileOutputStream(destination);
                } catch (IOException e) {
                    in.close();
                    throw new FileException("Error in creating destination file: " + destination);
                }
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(total, done, progress);
                        }
                    }
                    if (total > 0 && done != total) {
                        throw new IOException("Download incomplete: " + done + " of " + total + " bytes");
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }

        private File destinationFile() throws FileException {
            if (request.getDestinationURI() == null || request.getDestinationURI().getPath() == null) {
                throw new FileException("No destination for the download");
            }
            File destination = new File(request.getDestinationURI().getPath());
            File parent = destination.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new FileException("Cannot create folder " + parent);
            }
            return destination;
        }

        private void progress(final long total, final long done, final int progress) {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener == null) {
                return;
            }
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(request, total, done, progress);
                }
            });
        }

        private void finish(int state, final int errorCode, final String errorMessage) {
            request.downloadState = state;
            synchronized (requests) {
                requests.remove(request.getDownloadId());
            }
            if (state == STATUS_FAILED && request.getDestinationURI() != null
                    && request.getDestinationURI().getPath() != null) {
                new File(request.getDestinationURI().getPath()).delete();
            }
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener == null) {
                return;
            }
            final boolean success = state == STATUS_SUCCESSFUL;
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        listener.onDownloadComplete(request);
                    } else {
                        listener.onDownloadFailed(request, errorCode, errorMessage);
                    }
                }
            });
        }
    }

    private static class HttpCodeException extends IOException {
        HttpCodeException(String message) {
            super(message);
        }
    }

    private static class FileException extends IOException {
        FileException(String message) {
            super(message);
        }
    }
}
