/*
 * Routes the outcome of a wish action to one of two nested trackers: reportWish sends z2 to
 * WishSuccessRate when z is true and to WishCancelRate otherwise. Each nested class is a
 * RateReporter with its own key, no timeout key, and a result code fixed at -1001 for any input.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 想看Metrics-Reporter
 */
public final class WishRateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * z picks the tracker and z2 is the outcome passed to its report. Example: reportWish(false,
     * true) calls WishCancelRate.INSTANCE.report(true).
     */
    public static void reportWish(boolean z, boolean z2) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, z2 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The method is static, so PatchProxy gets null where an instance would go.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2308040)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2308040);
        } else if (z) {
            WishSuccessRate.INSTANCE.report(z2);
        } else {
            WishCancelRate.INSTANCE.report(z2);
        }
    }

    public static final class WishSuccessRate extends RateReporter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final RateTracker INSTANCE = new WishSuccessRate();

        @Override
        public final int getResultCode(boolean z, Throwable th) {
            return -1001;
        }

        @Override
        public final String getTimeoutRateKey() {
            return null;
        }

        @Override
        public final String getRateKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4563632)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4563632);
            }
            return "drarevel_wish_success_rate";
        }
    }

    public static final class WishCancelRate extends RateReporter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final RateTracker INSTANCE = new WishCancelRate();

        @Override
        public final int getResultCode(boolean z, Throwable th) {
            return -1001;
        }

        @Override
        public final String getTimeoutRateKey() {
            return null;
        }

        @Override
        public final String getRateKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5082574)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5082574);
            }
            // The cancel tracker's key; the two nested classes differ only in this string and
            // their INSTANCE.
            return "drarevel_wish_cancel_success_rate";
        }
    }
}
