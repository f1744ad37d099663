/*
 * Holds the host app's package name and version, plus the SDK version in four-part and three-part
 * forms, all filled once by the constructor from ApplicationInfos. getInstance lazily builds a
 * shared instance from ContextProvider's context, while init replaces it with one built from a
 * given context. Every method first asks PatchProxy whether to divert the call, and returns its
 * dispatched result when it does.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocateSdkVersionProvider {
    /**
     * Volatile, so the double-checked locking in getInstance only publishes a fully constructed
     * instance.
     */
    public static volatile LocateSdkVersionProvider sInstance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String appPackageName;
    public String appVersion; //app版本信息
    public String fullSdkVersion; //SDK 2.x.y.z四段式版本信息 2.6.2.1
    public String shortSdkVersion; // SDK 2.x.y三段式版本信息 2.6.2

    public static LocateSdkVersionProvider getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c9361a0396864711f1c3b4dc00d2e97d", 4611686018427387904L)) {
            return (LocateSdkVersionProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c9361a0396864711f1c3b4dc00d2e97d");
        }
        if (sInstance == null) {
            synchronized (LocateSdkVersionProvider.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (sInstance == null) {
                    sInstance = new LocateSdkVersionProvider(ContextProvider.getContext());
                }
            }
        }
        return sInstance;
    }

    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f15fbd3bfb429b8b4df2d71d2cb61669", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f15fbd3bfb429b8b4df2d71d2cb61669");
            return;
        }
        // Assigns without locking and replaces any existing instance, so values read through
        // getInstance change after this call.
        sInstance = new LocateSdkVersionProvider(context);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public LocateSdkVersionProvider(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d26a8bff619b7e40726a1c1c939b83c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d26a8bff619b7e40726a1c1c939b83c");
            return;
        }
        // A null context or missing ApplicationInfos leaves every field null, so all getters then
        // return null.
        if (context == null) {
            return;
        }
        ApplicationInfos appInfo = ApplicationInfos.getInstance(context);
        if (appInfo == null) {
            return;
        }

        appPackageName = appInfo.platformName;
        appVersion = appInfo.platformVersion;
        fullSdkVersion = "2.6.2.1";
        try {
            int idx = fullSdkVersion.lastIndexOf(".");
            shortSdkVersion = fullSdkVersion.substring(0, idx);
        } catch (Throwable ignored) {
            shortSdkVersion = fullSdkVersion;
        }
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getShortSdkVersion() {
        return shortSdkVersion;
    }

    public String getFullSDKVersion() {
        return fullSdkVersion;
    }
}
