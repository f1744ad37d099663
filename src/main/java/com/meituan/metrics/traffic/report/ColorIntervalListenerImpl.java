/*
 * Implements the color-interval listener interface but declares nothing beyond an empty
 * constructor and the static patch redirect field.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.ext.ColorInterval;

public class ColorIntervalListenerImpl implements ColorInterval.ColorIntervalListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorIntervalListenerImpl() {
    }
}
