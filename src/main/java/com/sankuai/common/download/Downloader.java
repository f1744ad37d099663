/*
 * Keeps at most one registered download per url in a static map, guarded by its own lock, and
 * registers a new download before its thread starts. A second create for a url that is still
 * running finds that download and only swaps in the new listener and callback. The worker thread
 * streams the response into the target file and posts start, progress, done or error to the main
 * looper. Each posted task reads the volatile listener fields when it runs, so whoever is set at
 * that moment hears it. finish drops the entry when the thread ends or on cancel.
 */
package com.sankuai.common.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.common.net.ProgressListener;
import com.sankuai.common.net.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one file to the download folder on a thread of its own, reporting progress and the
 * saved path on the main thread. One download runs per address; a screen opened again for it
 * takes over the running one.
 */
public final class Downloader {
    /**
     * Downloads not yet finished or cancelled; every read and write happens while holding this
     * map's own lock.
     */
    private static final Map<String, Downloader> RUNNING = new HashMap<>();
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final String url;
    private final Map<String, String> headers;
    private final File target;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the setters and cancel run on the caller's thread while the worker thread
     * and the posted main-thread tasks read these fields.
     */
    private volatile ProgressListener progressListener;
    private volatile RequestCallback<String> callback;
    private volatile boolean cancelled;

    private Downloader(String url, Map<String, String> headers, File target) {
        this.url = url;
        this.headers = headers;
        this.target = target;
    }

    /**
     * Takes over the download of url that is running, or with restart starts it; without restart
     * and with nothing running, returns null.
     */
    @SuppressWarnings("unchecked")
    public static Downloader create(String url, Map<String, String> headers, String fileName,
            ProgressListener progressListener, RequestCallback callback, boolean restart) {
        synchronized (RUNNING) {
            Downloader running = RUNNING.get(url);
            if (running != null) {
                // An entry means the download is still going, so headers, fileName and restart are
                // ignored here and only the listener and callback are replaced.
                return running.setProgressListener(progressListener).setCallback(callback);
            }
            // Nothing new starts without restart, and a null url or fileName also gives null
            // instead of a download.
            if (!restart || url == null || fileName == null) {
                return null;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
            Downloader downloader = new Downloader(url, headers, new File(dir, fileName));
            downloader.setProgressListener(progressListener).setCallback(callback);
            // Registered before start, so a create for the same url that is blocked on the lock
            // finds this download.
            RUNNING.put(url, downloader);
            downloader.start();
            return downloader;
        }
    }

    public Downloader setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Downloader setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Stops the download; no listener hears of it again.
     */
    public void cancel() {
        // The copy loop checks this before each read, then deletes the partial file; clearing the
        // listeners makes already-queued posts find null and do nothing.
        cancelled = true;
        progressListener = null;
        callback = null;
        // Drops the entry at once, so a create for the same url can start afresh while this thread
        // winds down.
        finish();
    }

    private void start() {
        // Posted rather than called, so start reaches whichever callback is set when the post
        // runs, on the main thread.
        mainHandler.post(() -> {
            RequestCallback<String> current = callback;
            if (current != null) {
                current.start();
            }
        });
        new Thread(this::download, "Downloader").start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any status outside 200–299 fails; for example 304 gives 304/100 = 3 and ends in
            // reportError.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("download failed: HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; then current never equals total and only
            // the 64 KB rule triggers reports.
            long total = connection.getContentLength();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long current = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                // A cancel stops the loop before the next read, so at most the chunk already read
                // is written.
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Reported about every 64 KB so the main thread is not flooded.
                    if (current - lastReport >= 65536 || current == total) {
                        // With a total of 100000 bytes and every read filling the buffer, reports
                        // fall at 65536 bytes and at 100000, when current equals total.
                        lastReport = current;
                        reportProgress(current, total);
                    }
                }
            }
            // After a cancel the partial file is removed and neither done nor error is posted.
            if (cancelled) {
                target.delete();
                return;
            }
            reportDone(target.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, from a bad url to a write error, reaches the callback as error with
            // isCallbackError false.
            reportError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs however the thread ends; the identity check in finish keeps a newer download
            // for this url registered.
            finish();
        }
    }

    private void reportProgress(final long current, final long total) {
        mainHandler.post(() -> {
            ProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(current, total);
            }
        });
    }

    private void reportDone(final String path) {
        mainHandler.post(() -> {
            RequestCallback<String> current = callback;
            if (current == null) {
                return;
            }
            try {
                current.done(path);
            } catch (RuntimeException e) {
                // When done itself throws, the same callback hears error with isCallbackError
                // true.
                current.error(e, true);
            }
        });
    }

    private void reportError(final Exception e) {
        mainHandler.post(() -> {
            RequestCallback<String> current = callback;
            if (current != null) {
                current.error(e, false);
            }
        });
    }

    private void finish() {
        synchronized (RUNNING) {
            // Removes the entry only while it is still this download, so one started after a
            // cancel stays registered.
            if (RUNNING.get(url) == this) {
                RUNNING.remove(url);
            }
        }
    }
}
