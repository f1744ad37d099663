package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.UsageStatsProxy;

/**
 * Used when no privacy implementation is registered: the system usage-stats service.
 */
public class DefaultUsageStatsProxy implements UsageStatsProxy {
    public final Context context;
    public final String requesterName;

    public DefaultUsageStatsProxy(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
