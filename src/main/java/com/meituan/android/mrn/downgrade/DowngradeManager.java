package com.meituan.android.mrn.downgrade;

/**
 * MRN's page downgrade: the developer switch of the dev panel that turns downgrade debugging on.
 * Off until a developer turns it on.
 */
public final class DowngradeManager {
    private static final DowngradeManager INSTANCE = new DowngradeManager();

    private volatile boolean debugEnabled;

    private DowngradeManager() {
    }

    public static DowngradeManager getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
