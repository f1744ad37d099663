package com.sankuai.meituan.kernel.net.controller;

import android.net.Uri;
import android.os.SystemClock;

/**
 * The data uri of the page last opened, and when (elapsed realtime), as the network controller's
 * instrumentation records each activity launch.
 */
public final class PageUriRecorder {
    private static final PageUriRecorder INSTANCE = new PageUriRecorder();

    private volatile Uri lastUri;
    private volatile long lastTime;

    private PageUriRecorder() {
    }

    public static PageUriRecorder getInstance() {
        return INSTANCE;
    }

    public void record(Uri uri) {
        if (uri != null) {
            lastUri = uri;
            lastTime = SystemClock.elapsedRealtime();
        }
    }

    public Uri getLastUri() {
        return lastUri;
    }

    public long getLastTime() {
        return lastTime;
    }
}
