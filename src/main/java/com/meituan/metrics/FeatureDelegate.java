/*
 * Wraps another MetricsFeature and forwards each call to it. When no feature was supplied it gives
 * fixed answers: disabled, allowed to start, and start does nothing.
 */
package com.meituan.metrics;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeatureDelegate implements MetricsFeature {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; each method reads it into a local before use and falls back to a default
     * instead of throwing.
     */
    public MetricsFeature delegate;

    public FeatureDelegate(MetricsFeature feature) {
        if (PatchProxy.isSupport(new Object[]{feature}, this, changeQuickRedirect, 8093796)) {
            PatchProxy.accessDispatch(new Object[]{feature}, this, changeQuickRedirect, 8093796);
            return;
        }
        this.delegate = feature;
    }

    @Override // com.meituan.metrics.MetricsFeature
    public final boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11663902)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11663902)).booleanValue();
        }
        MetricsFeature metricsFeature = this.delegate;
        // With no wrapped feature the answer is false, so the feature reads as off.
        if (metricsFeature == null) {
            return false;
        }
        return metricsFeature.isEnabled();
    }

    @Override // com.meituan.metrics.MetricsFeature
    public final boolean canStart(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 316027)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 316027)).booleanValue();
        }
        MetricsFeature metricsFeature = this.delegate;
        // Unlike isEnabled, a missing feature answers true here, so such a wrapper passes canStart
        // while isEnabled still reports false.
        if (metricsFeature == null) {
            return true;
        }
        return metricsFeature.canStart(context);
    }

    @Override // com.meituan.metrics.MetricsFeature
    public final void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2986354)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2986354);
        } else if (this.delegate == null) {
        } else {
            // The context is passed through unchecked, so any null handling is left to the wrapped
            // feature.
            this.delegate.start(context);
        }
    }
}
