/*
 * Keeps a process-wide weak handle to the application context. setAppContext stores it, and
 * getAppContext reads it back. getAppContext returns null if nothing was ever set, if null was
 * set, or if the referenced context has since been collected.
 */
package com.meituan.android.mrn.storage;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class AppContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static WeakReference<Context> appContext;

    public static Context getAppContext() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1758135)) {
            return (Context) PatchProxy.accessDispatch(args, null, redirect, 1758135);
        }
        WeakReference<Context> weakReference = appContext;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public static void setAppContext(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1566716)) {
            PatchProxy.accessDispatch(args, null, redirect, 1566716);
            return;
        }
        Context applicationContext = context;
        if (context != null) {
            // Converting to the application context keeps an activity or other short-lived context
            // from being stored in the static field.
            applicationContext = context.getApplicationContext();
        }
        // A null argument still replaces the earlier reference, so a later getAppContext returns
        // null.
        appContext = new WeakReference<>(applicationContext);
    }
}
