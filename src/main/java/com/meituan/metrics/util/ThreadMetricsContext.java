/*
 * Keeps a per-thread map of metric values. create binds a fresh context to the calling thread,
 * current reads it back on that same thread, and remove unbinds it.
 */
package com.meituan.metrics.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThreadMetricsContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is no initial value, so current returns null on a thread where create has not run, or
     * after remove.
     */
    public final static ThreadLocal<ThreadMetricsContext> threadLocal = new ThreadLocal<>();
    public Map<String, Object> values;

    public ThreadMetricsContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10201962)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10201962);
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so putting either through getValues
        // throws NullPointerException.
        values = new ConcurrentHashMap<>();
    }

    public final Map<String, Object> getValues() {
        return values;
    }

    public static ThreadMetricsContext create() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11341641)) {
            return (ThreadMetricsContext) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11341641);
        }
        ThreadMetricsContext context = new ThreadMetricsContext();
        // Replaces any context already bound to this thread, after which current can no longer
        // reach the old one's values.
        threadLocal.set(context);
        return context;
    }

    public static ThreadMetricsContext current() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5175684)) {
            return (ThreadMetricsContext) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5175684);
        }
        return threadLocal.get();
    }

    public static void remove() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1418609)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1418609);
            return;
        }
        // On pooled threads, calling this after the work keeps the context from carrying over to
        // the next job the thread runs.
        threadLocal.remove();
    }
}
