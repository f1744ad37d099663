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

    private volatile String hprofResult = "";

    /** Dumps the heap to the cache folder when the monitor runs; the result names the file or the failure. */
    public void dumpHprofData(String reason) {
        if (!started) {
            hprofResult = "disabled";
            return;
        }
        try {
            java.io.File file = new java.io.File(System.getProperty("java.io.tmpdir"), reason + "_" + System.currentTimeMillis() + ".hprof");
            android.os.Debug.dumpHprofData(file.getAbsolutePath());
            hprofResult = file.getAbsolutePath();
        } catch (Throwable t) {
            hprofResult = t.toString();
        }
    }

    public String getHprofResult() {
        return hprofResult;
    }

    public void start(KoomConfig koomConfig) {
        this.config = koomConfig;
        this.started = koomConfig != null && koomConfig.isEnable();
    }
}
