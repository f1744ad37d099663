/*
 * Sends lifecycle start and stop events for a metric on to a list of listeners, so one
 * LifecycleListener can stand in for many. Callers add listeners directly to the public list. Each
 * event walks the list in order and skips null entries. Nothing is forwarded when the list or the
 * metric info is null.
 */
package com.meituan.metrics;

import com.meituan.metrics.lifecycle2.LifecycleListener;
import com.meituan.metrics.payload.AbstractMetricInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeListener implements LifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is a copy-on-write list, so listeners can be added or removed while an event is being
     * dispatched; each loop works on the snapshot taken when it starts.
     */
    public List<LifecycleListener> listeners;

    public CompositeListener() {
        // If PatchProxy reports a redirect for this constructor, the call goes there and the list
        // is never created, which leaves listeners null; the event methods check for this.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6000883)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6000883);
        } else {
            this.listeners = new CopyOnWriteArrayList<>();
        }
    }

    @Override // com.meituan.metrics.lifecycle2.LifecycleListener
    public final void onStart(AbstractMetricInfo abstractMetricInfo) {
        if (PatchProxy.isSupport(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 2487061)) {
            PatchProxy.accessDispatch(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 2487061);
        } else if (this.listeners != null && abstractMetricInfo != null) {
            // Listeners are called in insertion order, and an exception thrown by one stops the
            // listeners after it from being notified of this event.
            for (LifecycleListener lifecycleListener : this.listeners) {
                if (lifecycleListener != null) {
                    lifecycleListener.onStart(abstractMetricInfo);
                }
            }
        }
    }

    @Override // com.meituan.metrics.lifecycle2.LifecycleListener
    public final void onStop(AbstractMetricInfo abstractMetricInfo) {
        if (PatchProxy.isSupport(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 14126778)) {
            PatchProxy.accessDispatch(new Object[]{abstractMetricInfo}, this, changeQuickRedirect, 14126778);
        } else if (this.listeners != null && abstractMetricInfo != null) {
            for (LifecycleListener lifecycleListener : this.listeners) {
                if (lifecycleListener != null) {
                    lifecycleListener.onStop(abstractMetricInfo);
                }
            }
        }
    }
}
