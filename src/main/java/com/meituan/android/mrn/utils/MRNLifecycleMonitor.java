package com.meituan.android.mrn.utils;

/**
 * Tracks whether the app is in the foreground, as the MRN container's lifecycle initializer
 * reports it.
 */
public final class MRNLifecycleMonitor {

    private static final MRNLifecycleMonitor INSTANCE = new MRNLifecycleMonitor();

    private volatile boolean foreground;

    private MRNLifecycleMonitor() {
    }

    public static MRNLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    public void onForeground() {
        this.foreground = true;
    }

    public void onBackground() {
        this.foreground = false;
    }
}
