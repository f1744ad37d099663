/*
 * Gives small-video playback a success-rate key through a single INSTANCE typed as RateTracker. It
 * has no timeout-rate key, and everything else comes from RateReporter.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 小视频播放Metrics-Reporter
 *
 */
public final class SmallVideoPlayRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RateTracker INSTANCE = new SmallVideoPlayRate();

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13278286)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13278286);
        }
        return "drarevel_small_video_play_video_success_rate";
    }

    @Override
    public final String getTimeoutRateKey() {
        // Null, unlike the detail page, which returns a timeout key.
        return null;
    }
}
