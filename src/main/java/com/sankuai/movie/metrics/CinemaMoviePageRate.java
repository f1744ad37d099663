/*
 * Supplies the metric keys for the cinema movie page. One shared INSTANCE answers with a
 * success-rate key, a timeout-rate key and fallback code -912 by overriding RateReporter methods,
 * so inherited logic that asks for these values gets them from here.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 影院影片页Metrics-Reporter
 *
 */
public final class CinemaMoviePageRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only instance made here, typed as RateReporter for callers.
     */
    public static final RateReporter INSTANCE = new CinemaMoviePageRate();

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport is true for this method, the key comes from
        // PatchProxy.accessDispatch and the literal below is not returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1429660)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1429660);
        }
        return "drarevel_cinema_movie_page_success_rate";
    }

    @Override
    public final String getTimeoutRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13162916)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13162916);
        }
        return "drarevel_cinema_movie_page_timeout_rate";
    }

    @Override
    public final int getFallbackCode() {
        return -912;
    }
}
