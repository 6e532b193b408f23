/* Stand-in for PRDownloader (not served by Maven Central): downloads over HttpURLConnection on a worker thread into dirPath/fileName, callbacks on the main thread. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** Nothing cancels a download here, so the listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on a new thread and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids come from a counter, so starting the same url, folder and name twice gives two ids;
        // PRDownloader derives the id from those three values, so a repeat gets the same one.
        int id = NEXT_ID.getAndIncrement();
        // Each download gets a new thread, where PRDownloader runs downloads on its own executor.
        Thread worker = new Thread(() -> run(listener), "PRDownloader-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".part");
        if (onStartOrResumeListener != null) {
            main.post(onStartOrResumeListener::onStartOrResume);
        }
        HttpURLConnection connection = null;
        try {
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create folder " + dir);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status >= 400) {
                Error error = new Error("HTTP " + status + " for " + url);
                main.post(() -> listener.onError(error));
                return;
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastReport = 0;
            long reported = -1;
            // Each start writes the file from its first byte into a fresh .part file; PRDownloader
            // can pause a download and later resume it from the bytes already saved.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reported = current;
                        reportProgress(current, total);
                    }
                }
            }
            if (reported != current) {
                reportProgress(current, total);
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            main.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            temp.delete();
            Error error = new Error(e.toString());
            main.post(() -> listener.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(long current, long total) {
        OnProgressListener progressListener = onProgressListener;
        if (progressListener != null) {
            Progress progress = new Progress(current, total);
            main.post(() -> progressListener.onProgress(progress));
        }
    }
}
