/*
 * Keeps one shared record of the app's version code, version name and label, read from the package
 * manager. getInstance creates the object lazily, and init fills it in; init must run on the main
 * thread with a non-null Context. Until init succeeds, the getters return -1 and an empty string.
 */
package com.meituan.passport.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile AppInfo instance;
    public String appName;
    public boolean initialized;
    public int versionCode;
    public String versionName;

    public AppInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement registered in changeQuickRedirect for this method,
        // accessDispatch runs it and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2968625)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2968625);
            return;
        }
        // These defaults, -1 and "", stand until init succeeds, and appName stays null until then.
        this.versionCode = -1;
        this.versionName = "";
    }

    public static AppInfo getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15375871)) {
            return (AppInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15375871);
        }
        // The first check skips the lock once the instance exists. The second check, made under
        // the class lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    // Reads the package info once, and only on the main thread.
    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6799203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6799203);
        } else if (!isInitialized() && context != null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Any exception is swallowed and initialized stays false, so a later init call tries
            // again. Fields assigned before the failure keep their new values.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    this.versionCode = packageInfo.versionCode;
                    this.versionName = packageInfo.versionName;
                    this.appName = context.getString(context.getApplicationInfo().labelRes);
                }
                // This is set even when packageInfo is null, so the defaults then stay and later
                // calls do nothing.
                this.initialized = true;
            } catch (Throwable unused) {
            }
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }
}
