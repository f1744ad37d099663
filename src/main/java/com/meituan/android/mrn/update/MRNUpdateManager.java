package com.meituan.android.mrn.update;

/**
 * MRN's bundle updates: a forced update runs the update check now, on the update thread.
 */
public final class MRNUpdateManager {
    private static final MRNUpdateManager INSTANCE = new MRNUpdateManager();

    private MRNUpdateManager() {
    }

    public static MRNUpdateManager getInstance() {
        return INSTANCE;
    }

    public void forceUpdate() {
        UpdateThread.getInstance().checkUpdate();
    }
}
