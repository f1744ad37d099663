package com.meituan.metrics;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * How the running process was started, as the metrics SDK records it: the start type and the intent that
 * started it (a pending intent's, when the start came through one).
 */
public class MetricsRuntime {
    public enum StartType {
        UNKNOWN, PENDING
    }

    private static volatile MetricsRuntime instance;

    private volatile StartType startType;
    private volatile Intent startIntent;

    public static MetricsRuntime getInstance() {
        if (instance == null) {
            synchronized (MetricsRuntime.class) {
                if (instance == null) {
                    instance = new MetricsRuntime();
                }
            }
        }
        return instance;
    }

    private volatile String releaseChange = "";

    /** The change released last (as reported to {@link MetricsChangeRelease}); "" before any. */
    public String getReleaseChange() {
        return releaseChange;
    }

    public void setStartType(StartType startType) {
        this.startType = startType;
    }

    public void setStartIntent(Intent startIntent) {
        this.startIntent = startIntent;
    }

    public Intent getStartIntent() {
        return startIntent;
    }

    /**
     * @return the start type's name in lower case; "unknown" while none was recorded
     */
    public String getStartType(Context context) {
        StartType type = startType;
        return (type == null ? StartType.UNKNOWN : type).name().toLowerCase(Locale.ROOT);
    }
}
