/*
 * Adds resume events to the composite listener. onResume is forwarded only to registered listeners
 * that also implement ExtendedLifecycleListener, while start and stop are inherited unchanged from
 * CompositeListener.
 */
package com.meituan.metrics;

import com.meituan.metrics.lifecycle2.ExtendedLifecycleListener;
import com.meituan.metrics.lifecycle2.LifecycleListener;
import com.meituan.metrics.payload.AbstractMetricInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExtendedCompositeListener extends CompositeListener implements ExtendedLifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.metrics.lifecycle2.ExtendedLifecycleListener
    public final void onResume(AbstractMetricInfo abstractMetricInfo) {
        if (PatchProxy.isSupport(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 10897)) {
            PatchProxy.accessDispatch(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 10897);
            return;
        }
        if (this.listeners != null && abstractMetricInfo != null) {
            for (LifecycleListener lifecycleListener : this.listeners) {
                // Plain LifecycleListener entries share the same list but have no resume callback,
                // so the instanceof check skips them rather than letting the cast fail.
                if (lifecycleListener != null && (lifecycleListener instanceof ExtendedLifecycleListener)) {
                    ((ExtendedLifecycleListener) lifecycleListener).onResume(abstractMetricInfo);
                }
            }
        }
    }
}
