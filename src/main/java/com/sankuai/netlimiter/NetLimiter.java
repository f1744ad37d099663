/*
 * Holds process-wide static registries of limit interceptors and linked interceptors, plus the
 * current NetLimiterConfig that decides whether limiting is on. Registration methods add to
 * HashSets, so registering the same instance twice keeps one entry. isLimited reads config, which
 * must have been assigned elsewhere before limiting can report true.
 */
package com.sankuai.netlimiter;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.interceptor2.LinkedInterceptor;
import com.sankuai.netlimiter.limiter.AbstractLimitInterceptor;

import java.util.HashSet;
import java.util.Set;

public final class NetLimiter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler bound to the main looper, created when the class is first loaded.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Set<AbstractLimitInterceptor> listeners = new HashSet<>();
    public static Set<Object> observers = new HashSet<>();
    public static Set<LinkedInterceptor> callbacks = new HashSet<>();
    public static NetLimiterConfig config;
    public static boolean enabled = false;

    /**
     * Adds to listeners, not callbacks.
     */
    public static void addCallback(AbstractLimitInterceptor limitInterceptor) {
        if (PatchProxy.isSupport(new Object[]{limitInterceptor}, null, changeQuickRedirect, 6993972)) {
            PatchProxy.accessDispatch(new Object[]{limitInterceptor}, null, changeQuickRedirect, 6993972);
            return;
        }

        listeners.add(limitInterceptor);
    }

    public static void addLinkedInterceptor(LinkedInterceptor linkedInterceptor) {
        if (PatchProxy.isSupport(new Object[]{linkedInterceptor}, null, changeQuickRedirect, 12787003)) {
            PatchProxy.accessDispatch(new Object[]{linkedInterceptor}, null, changeQuickRedirect, 12787003);
            return;
        }

        callbacks.add(linkedInterceptor);
    }

    public static boolean isLimited() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 894212)) {
            // When a patch is active, its dispatched value is returned instead of reading config.
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 894212);
        }

        // A null config counts as not limited, and any limit value other than LIMIT_ON (1), such
        // as 2, also gives false.
        return config != null && config.getLimit() == NetLimiterConfig.LIMIT_ON;
    }

}
