package com.meituan.android.paycommon.lib.utils.picasso.monitor;

import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoMgeModel;

/**
 * Reports the view event that a drawn Picasso block names.
 */
public final class PicassoMgeHandler {
    private PicassoMgeHandler() {
    }

    public static void report(PicassoMgeModel model) {
        if (model != null) {
            Analytics.trackEvent(model.getCid(), model.getBid());
        }
    }
}
