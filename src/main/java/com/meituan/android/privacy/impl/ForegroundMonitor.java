/*
 * Keeps a process-wide registry of ForegroundListener objects in a weakly keyed set, so a listener
 * stays registered only while something else still references it. addCallback and removeCallback
 * both lock the set, since the WeakHashMap behind it is not thread-safe, and removal also logs a
 * warning through PrivacyHelper. A volatile enabled flag is exposed through isEnabled.
 */
package com.meituan.android.privacy.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ForegroundMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ForegroundListener {
    }

    /**
     * Collections.newSetFromMap over a WeakHashMap gives set semantics with weak keys, so adding
     * the same listener twice stores it once.
     */
    public static final Set<ForegroundListener> callbacks = Collections.newSetFromMap(new WeakHashMap<>());

    public static void addCallback(ForegroundListener cb) {
        // When a ChangeQuickRedirect is installed and claims this method, PatchProxy runs it
        // instead and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{cb}, null, changeQuickRedirect, 10836204)) {
            PatchProxy.accessDispatch(new Object[]{cb}, null, changeQuickRedirect, 10836204);
            return;
        }
        synchronized (ForegroundMonitor.callbacks) {
            callbacks.add(cb);
        }
    }

    public static void removeCallback(ForegroundListener cb) {
        if (PatchProxy.isSupport(new Object[]{cb}, null, changeQuickRedirect, 16697643)) {
            PatchProxy.accessDispatch(new Object[]{cb}, null, changeQuickRedirect, 16697643);
            return;
        }
        PrivacyHelper.logWarning("removeForegroundChangeCallback");
        synchronized (ForegroundMonitor.callbacks) {
            callbacks.remove(cb);
        }
    }

    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
