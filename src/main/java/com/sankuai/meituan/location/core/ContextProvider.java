/*
 * Supplies a process-wide Context, cached in the static sContext. setContext stores the
 * application context of whatever it is given. getContext returns the cached value and, only while
 * it is still null, finds the running Application by reflection on ActivityThread and caches that
 * Application's base context. Every method first asks PatchProxy whether to dispatch elsewhere
 * instead of running its own body.
 */
package com.sankuai.meituan.location.core;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;

import java.lang.reflect.Method;

public class ContextProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Context sContext;

    // Obtains the current Application through ActivityThread reflection.
    private static Application getApplication() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16215270)) {
            return (Application) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16215270);
        }
        // Any failure in this block, such as a missing class or method or an invocation error, is
        // reported through LocateLog and becomes a null return instead of propagating.
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            if (cls == null) {
                return null;
            }
            Method method = cls.getMethod("currentActivityThread", new Class[0]);
            if (method == null) {
                return null;
            }
            // currentActivityThread is static, so it is invoked with a null receiver, and
            // accessibility is switched off again right after the call.
            method.setAccessible(true);
            Object activityThread = method.invoke(null, new Object[0]);
            method.setAccessible(false);
            if (activityThread == null) {
                return null;
            }
            Method appMethod = activityThread.getClass().getMethod("getApplication", new Class[0]);
            if (appMethod == null) {
                return null;
            }
            Object app = appMethod.invoke(activityThread, new Object[0]);
            // instanceof also rejects null, so a thread that has no Application yet produces null.
            if (app instanceof Application) {
                return (Application) app;
            }
            return null;
        } catch (Throwable e) {
            LocateLog.reportException("ContextProvider", e);
            return null;
        }
    }

    public static Context getContext() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10493397)) {
            return (Context) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10493397);
        }
        // The cache is filled lazily without a lock. Concurrent first calls may each do the
        // reflection, and the last write wins. If reflection fails, later calls try again.
        if (sContext == null) {
            Application application = getApplication();
            if (application != null) {
                // This path caches the Application's base context, while setContext caches
                // getApplicationContext of its argument.
                sContext = application.getBaseContext();
            }
        }
        return sContext;
    }

    public static void setContext(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9262188)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9262188);
        } else if (context != null) {
            // A null argument is ignored and keeps any cached context. The application context is
            // stored rather than the argument itself, so an Activity passed in is not held.
            sContext = context.getApplicationContext();
        }
    }
}
