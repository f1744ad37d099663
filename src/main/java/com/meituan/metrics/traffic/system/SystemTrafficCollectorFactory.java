package com.meituan.metrics.traffic.system;

import android.content.Context;

/**
 * Makes the system traffic collector of the app's context.
 */
public final class SystemTrafficCollectorFactory {

    private SystemTrafficCollectorFactory() {
    }

    public static SystemTrafficCollector create(Context context) {
        return new SystemTrafficCollector(context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
