/*
 * Process-wide singleton that sends container lifecycle notifications to LifecycleCallback
 * implementations. The instance is built on the first getInstance call, and its list starts with
 * the callbacks ServiceMetaLoader finds at that point. addListener and removeListener change that
 * list at runtime. dispatchLifecycle passes the same lifecycle value and ContainerInfo2 to every
 * registered callback, in list order.
 */
package com.meituan.android.mrn.event;

import com.meituan.android.mrn.event.container.LifecycleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MrnEventBus {
    /**
     * volatile so that a thread seeing a non-null instance in the unlocked check also sees a fully
     * constructed bus.
     */
    public static volatile MrnEventBus instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write list: dispatch iterates a snapshot, so callbacks may add or remove listeners
     * mid-dispatch without ConcurrentModificationException. A listener removed during a pass still
     * runs in that pass.
     */
    public List<LifecycleCallback> listeners;

    public MrnEventBus() {
        // Robust hot-patch hook: a patched implementation takes over when present
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9668256)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9668256);
            return;
        }
        // Loads callbacks registered as services; a null result gives an empty list rather than a
        // null field.
        List load = ServiceMetaLoader.loadServices(LifecycleCallback.class, null);
        this.listeners = load == null ? new CopyOnWriteArrayList() : new CopyOnWriteArrayList(load);
    }

    public static MrnEventBus getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13786557)) {
            return (MrnEventBus) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13786557);
        }
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each building a bus.
        if (instance == null) {
            synchronized (MrnEventBus.class) {
                if (instance == null) {
                    instance = new MrnEventBus();
                }
            }
        }
        return instance;
    }

    public final void addListener(LifecycleCallback lifecycleCallback) {
        if (PatchProxy.isSupport(new Object[]{lifecycleCallback}, this, changeQuickRedirect, 14328763)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleCallback}, this, changeQuickRedirect, 14328763);
        } else {
            this.listeners.add(lifecycleCallback);
        }
    }

    public final void removeListener(LifecycleCallback lifecycleCallback) {
        if (PatchProxy.isSupport(new Object[]{lifecycleCallback}, this, changeQuickRedirect, 2540807)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleCallback}, this, changeQuickRedirect, 2540807);
        } else {
            // Removes only the first matching entry, so a callback added twice stays registered
            // once after one removal.
            this.listeners.remove(lifecycleCallback);
        }
    }

    public final void dispatchLifecycle(MRNContainerLifecycle mRNContainerLifecycle, ContainerInfo2 containerInfo2) {
        if (PatchProxy.isSupport(new Object[]{mRNContainerLifecycle, containerInfo2}, this, changeQuickRedirect, 15571159)) {
            PatchProxy.accessDispatch(new Object[]{mRNContainerLifecycle, containerInfo2}, this, changeQuickRedirect, 15571159);
            return;
        }
        List<LifecycleCallback> list = this.listeners;
        if (list != null && list.size() > 0) {
            // An exception thrown by one callback ends the loop, so later callbacks miss that
            // notification.
            for (LifecycleCallback onLifecycle : this.listeners) {
                onLifecycle.onLifecycle(mRNContainerLifecycle, containerInfo2);
            }
        }
    }
}
