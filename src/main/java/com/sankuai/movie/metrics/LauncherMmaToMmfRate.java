/*
 * Names the metric for the MMA-to-MMF launch span. Its single INSTANCE is typed as RateTracker and
 * overrides only the two key getters, leaving timing and sending to RateReporter.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 启动页MMA to MMF耗时Metrics-Reporter
 *
 */
public final class LauncherMmaToMmfRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RateTracker INSTANCE = new LauncherMmaToMmfRate();

    @Override
    public final String getTimeoutRateKey() {
        // No timeout-rate key for this span; only the rate key below is given.
        return null;
    }

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15015741)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15015741);
        }
        return "drarevel_launcher_mma_to_mmf_rate";
    }
}
