/*
 * Downloads a URL to a local file on a new thread, streaming into a sibling .tmp file and renaming
 * it over the target only once the body is fully read. Progress ratios and the final result reach
 * the caller's DownLoadCallback through a handler on the main looper. The one exception is the
 * skip case, which answers at once on the calling thread.
 */
package com.vellelia.ecomm.im.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载到本地缓存；进度与结果在主线程回调
 */
public class BKIMLocalCacheUtils {

    /**
     * Shared by every download; posting through it moves callbacks from the worker thread onto the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 下载结果与进度的回调，按需覆写
     */
    public static class DownLoadCallback {
        /**
         * @param e 成功时为 null
         */
        public void done(Exception e) {
        }

        /**
         * @param progress 已下载的比例，0 到 1
         */
        public void inProgress(float progress) {
        }
    }

    /**
     * @param overwrite 为 false 且本地已有该文件时不再下载，直接回调成功
     */
    public static void downloadFile(final String url, final String localPath, final boolean overwrite, final DownLoadCallback callback) {
        final File file = new File(localPath);
        // In this case done(null) runs synchronously on the caller's thread rather than through
        // the handler, and no thread is started.
        if (!overwrite && file.exists()) {
            callback.done(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                // Writing to localPath plus .tmp keeps a half-written download from ever appearing
                // at localPath.
                File temp = new File(localPath + ".tmp");
                HttpURLConnection connection = null;
                try {
                    file.getParentFile().mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
                    }
                    // This is -1 when the server sends no length. The total > 0 check below then
                    // skips progress instead of dividing by it.
                    long total = connection.getContentLength();
                    long read = 0;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (total > 0) {
                                // For example, a 20000-byte body read in 8192-byte chunks posts
                                // 0.4096, 0.8192 and then 1.0. Short reads produce more, smaller
                                // steps.
                                final float progress = (float) read / total;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.inProgress(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                        connection.disconnect();
                    }
                    // This parses as (the target exists and cannot be deleted) or (the rename
                    // fails). An old file is removed first, and either failure becomes an
                    // IOException.
                    if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                        throw new IOException("cannot write " + localPath);
                    }
                } catch (Exception e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Any exception, including a non-200 status, discards the partial temp file so
                    // the next attempt starts from nothing.
                    temp.delete();
                    error = e;
                }
                // The result is copied into a final local so the posted Runnable can capture it.
                // Each started download posts done exactly once, with null on success.
                final Exception result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result);
                    }
                });
            }
        }).start();
    }
}
