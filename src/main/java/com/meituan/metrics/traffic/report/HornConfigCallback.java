/*
 * Forwards each configuration-change notification, with its success flag and raw config string, to
 * NetReportCache.applyConfig through a shared INSTANCE.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.android.common.horn.HornCallback;

public final class HornConfigCallback implements HornCallback {
    public static final HornConfigCallback INSTANCE = new HornConfigCallback();

    public HornConfigCallback() {
    }

    @Override
    public final void onChanged(boolean success, String config) {
        NetReportCache.applyConfig(success, config);
    }
}
