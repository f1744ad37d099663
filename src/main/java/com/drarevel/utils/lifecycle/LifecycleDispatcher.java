/*
 * Tracks whether its owner is created, started and resumed, and holds the listeners registered for
 * that owner. The forwarding fragments create one dispatcher each, feed it through addListener,
 * then call its lifecycle methods as their own callbacks fire. Each lifecycle method first offers
 * the call to PatchProxy. If no redirect applies, it sets or clears one flag. Only onDestroy
 * passes the event on, calling every registered listener in the order they were added.
 */
package com.drarevel.utils.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 管理各个生命周期状态，并分发相应的事件
 */

public final class LifecycleDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All three flags start false. onCreate and onDestroy toggle created, onStart and onStop
     * toggle started, and onResume and onPause toggle resumed.
     */
    public boolean created, started, resumed;
    /**
     * An ordered list that keeps duplicates, so a listener added twice is called twice by
     * onDestroy. Nothing in this class removes entries.
     */
    public List<LifecycleListener> listeners;

    public LifecycleDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2059613)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2059613);
            return;
        }
        created = false;
        started = false;
        resumed = false;
        listeners = new ArrayList<>();
    }

    /**
     * 添加生命周期监听器
     */
    public final void addListener(LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16381699)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16381699);
            return;
        }
        // Events are not replayed, so a listener added after onDestroy has run receives nothing.
        listeners.add(listener);
    }

    /**
     * 生命周期分发：启动
     */
    public final void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1718072)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1718072);
            return;
        }
        created = true;
        for (LifecycleListener listener : listeners) {
        }
    }

    /**
     * 生命周期分发：可见
     */
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3622058)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3622058);
            return;
        }
        started = true;
        for (LifecycleListener listener : listeners) {
        }
    }

    /**
     * 生命周期分发：焦点
     */
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1545332)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1545332);
            return;
        }
        resumed = true;
        for (LifecycleListener listener : listeners) {
        }
    }

    /**
     * 生命周期分发：失去焦点
     */
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10292206)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10292206);
            return;
        }
        resumed = false;
        for (LifecycleListener listener : listeners) {
        }
    }

    /**
     * 生命周期分发：不可见
     */
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15935368)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15935368);
            return;
        }
        started = false;
        for (LifecycleListener listener : listeners) {
        }
    }

    /**
     * 生命周期分发：停止
     */
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5041663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5041663);
            return;
        }
        // created is cleared before listeners run, so a listener reading this dispatcher sees it
        // as already destroyed. The list must not change during the loop, because the ArrayList
        // for-each iterator throws ConcurrentModificationException on modification.
        created = false;
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
