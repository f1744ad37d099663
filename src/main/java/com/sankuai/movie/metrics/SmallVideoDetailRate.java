/*
 * Gives the small-video detail page a success-rate key and a timeout-rate key through one INSTANCE
 * typed as RateReporter, leaving the rest of reporting to inherited code.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 小视频详情页Metrics-Reporter
 *
 */
public final class SmallVideoDetailRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RateReporter INSTANCE = new SmallVideoDetailRate();

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport is true, the key comes from PatchProxy.accessDispatch instead
        // of the literal.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10148195)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10148195);
        }
        return "drarevel_small_video_detail_success_rate";
    }

    @Override
    public final String getTimeoutRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same redirect pattern; this key differs from the success key only in its suffix.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10927621)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10927621);
        }
        return "drarevel_small_video_detail_timeout_rate";
    }
}
