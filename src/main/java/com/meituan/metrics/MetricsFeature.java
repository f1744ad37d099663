/*
 * Contract for a feature that can be checked, gated on a Context, and started.
 */
package com.meituan.metrics;

import android.content.Context;

public interface MetricsFeature {
    boolean canStart(Context context);

    boolean isEnabled();

    void start(Context context);
}
