/*
 * Names the metric for the launch span from MMF to the home page showing. Its single INSTANCE is
 * typed as RateTracker and overrides only the key getters, so timing and sending stay with
 * RateReporter.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 启动页MMF to 首页耗时Metrics-Reporter
 *
 */
public final class LauncherMmfToHomeShowRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RateTracker INSTANCE = new LauncherMmfToHomeShowRate();

    @Override
    public final String getTimeoutRateKey() {
        // Null: this span has no timeout-rate key.
        return null;
    }

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6562641)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6562641);
        }
        return "drarevel_launcher_mmf_to_home_show_rate";
    }
}
