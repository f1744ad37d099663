package com.dianping.base.push.client;

/**
 * Whether the app is in the foreground, as the push client sees it.
 */
public final class PushForegroundTracker {
    private static final PushForegroundTracker INSTANCE = new PushForegroundTracker();
    private volatile boolean foreground;

    private PushForegroundTracker() {
    }

    public static PushForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void onForeground() {
        this.foreground = true;
    }

    public void onBackground() {
        this.foreground = false;
    }

    public boolean isForeground() {
        return this.foreground;
    }
}
