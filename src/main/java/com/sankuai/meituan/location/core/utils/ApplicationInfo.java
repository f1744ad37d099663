/*
 * Collects identity details of the host app and process for the location code: package name,
 * version name, process id and name, a target SDK check and a fixed SDK version string. A lazily
 * created singleton reads the package name and version from PackageManager at construction, and
 * getPackageName retries the name lookup if it was missing then. Static helpers read
 * ContextProvider's context on each call and return a fallback such as "unknown" or false when it
 * is absent or a lookup throws. getXInfo combines the signing certificate's SHA-1, the package
 * name and a key derived from a manifest meta-data value into one encrypted string.
 */
package com.sankuai.meituan.location.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.List;

/**
 * 接入方app标志info
 */
public final class ApplicationInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by getInstance, which replaces it only while it is null.
     */
    public static ApplicationInfo applicationInfo = null;

    public String packageName;

    /**
     * Caches the meta-data value for getOverSeaFacadeKey; a null or empty value is looked up again
     * on each call.
     */
    public static String facadeKey = null;

    //接入方app version name
    public String appVersion;


    public ApplicationInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3761904)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3761904);
            return;
        }
        Context context = ContextProvider.getContext();
        // With no context, packageName and appVersion stay null; getPackageName can recover the
        // former later, but appVersion is never retried.
        if (null == context) {
            return;
        }
        packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
        } catch (Throwable throwable) {
            // A failed lookup is reported and leaves appVersion null instead of failing
            // construction.
            LocateLog.reportException(getClass().getName(), throwable);
        }
    }

    /**
     * synchronized so concurrent first callers share one instance rather than each building their
     * own.
     */
    public static synchronized ApplicationInfo getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4833114)) {
            return (ApplicationInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4833114);
        }
        if (applicationInfo == null) {
            applicationInfo = new ApplicationInfo();
        }
        return applicationInfo;
    }

    /**
     * 获取包名
     *
     * @return packageName
     */
    public final String getPackageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1852683)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1852683);
        }
        // Fills packageName on demand when the constructor ran without a context; it stays null if
        // there still is none.
        if (TextUtils.isEmpty(packageName)) {
            Context context = ContextProvider.getContext();
            if (null != context) {
                packageName = context.getPackageName();
            }
        }
        return packageName;
    }

    /**
     * 返回客户端版本
     *
     * @return 版本号
     */
    public final String getAppVersion() {
        return appVersion;
    }

    /**
     * 获取进程id
     *
     * @return 进程id
     */
    public static int getProcessId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5966028)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5966028);
        }
        return Process.myPid();
    }

    /**
     * 获取进程名称
     *
     * @return 进程名称
     */
    public static String getProcessName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1009803)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1009803);
        }
        Context context = ContextProvider.getContext();
        if (context == null) {
            // Distinct from the "unknown" result below, so a missing context can be told apart
            // from a failed lookup.
            return "unknown(no context)";
        }

        try {
            int myPid = Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The running-process list is requested through SystemPrivacyProxy rather than
            // directly from ActivityManager; a null list falls through to "unknown".
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = SystemPrivacyProxy.INSTANCE.getRunningAppProcesses(manager);
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    // The first entry whose pid equals this process's pid wins; if none matches,
                    // the method returns "unknown".
                    if (info.pid == myPid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any exception is reported and turned into the "unknown" result.
            LocateLog.reportException(ApplicationInfo.class.getSimpleName(), throwable);
        }
        return "unknown";
    }

    private static String getOverSeaFacadeKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4723008)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4723008);
        }
        if (TextUtils.isEmpty(facadeKey)) {
            Context context = ContextProvider.getContext();
            if (null == context) {
                // Returns "" without caching, so a later call that has a context still reads the
                // meta-data.
                return "";
            }
            facadeKey = LocationUtils.getMetaData(context, "OVER_SEA_KEY_META");
        }
        return facadeKey;
    }

    private static String getXInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15384539)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15384539);
        }
        String sign = SignatureUtils.getSignSha1(ContextProvider.getContext());
        String packageName = ApplicationInfo.getInstance().getPackageName();
        String secretKey = EncryptUtils.getSecretKey(getOverSeaFacadeKey());
        // The payload has the form "SHA1=<signature>&packageName=<package>" and is encrypted as
        // one string with the derived key.
        String payloadStr = "SHA1=" + sign + "&packageName=" + packageName;

        return EncryptUtils.encrypt(payloadStr, secretKey);
    }

    public static boolean aboveTargetS() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3026221)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3026221);
        }
        Context context = ContextProvider.getContext();
        if (context == null) {
            return false;
        }
        try {
            android.content.pm.ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
            // Both conditions must hold: the app targets Android 12 (API 31) or later and runs on
            // such a device; for example, target 31 on an API 30 device gives false.
            if ((appInfo.targetSdkVersion >= Build.VERSION_CODES.S) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                return true;
            }
        } catch (Exception ex) {
            // Any exception while reading the application info yields false, the same as an absent
            // context.
            return false;
        }
        return false;
    }

    /**
     * 获取SDK版本
     *
     * @return String
     */
    public static String getSDKVersion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15174269)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15174269);
        }
        // Fixed constant written into this class; nothing is read from the manifest or build
        // metadata.
        return "2.1252.4";
    }
}
