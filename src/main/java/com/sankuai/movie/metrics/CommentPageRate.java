/*
 * Gives the comment page its success-rate key and no timeout-rate key through one INSTANCE typed
 * as RateTracker, which compiles because RateReporter is a RateTracker.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评论页Metrics-Reporter
 *
 */
public final class CommentPageRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RateTracker INSTANCE = new CommentPageRate();

    @Override
    public final String getTimeoutRateKey() {
        // Null here means this page has no timeout-rate key.
        return null;
    }

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2322399)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2322399);
        }
        return "drarevel_comment_page_success_rate";
    }
}
