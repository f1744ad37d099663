package com.meituan.android.common.metricx.koom;

/**
 * The memory-dump monitor; it runs only when its config enables it.
 */
public final class Koom {
    private static final Koom INSTANCE = new Koom();
    private volatile KoomConfig config;
    private volatile boolean started;

    private Koom() {
    }

    public static Koom getInstance() {
        return INSTANCE;
    }

    public void start(KoomConfig koomConfig) {
        this.config = koomConfig;
        this.started = koomConfig != null && koomConfig.isEnable();
    }
}
