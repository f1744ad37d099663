package com.meituan.metrics.provider;

import android.content.Context;

/**
 * Keeps what crash reports carry besides the stack: the reporter config and the app's extra crash
 * info.
 */
public class CrashStatisticsManager {
    public final Context context;
    public final CrashReporterConfig config;
    public volatile CrashInfoProvider crashInfoProvider;

    public CrashStatisticsManager(Context context, CrashReporterConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setCrashInfoProvider(CrashInfoProvider provider) {
        this.crashInfoProvider = provider;
    }
}
