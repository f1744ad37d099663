/*
 * Lazily reads the package name, version name and signing-certificate SHA-1 from the Context
 * stored in AppContext, and caches each in a static string. Each getter returns its cached value
 * when it is non-empty. Otherwise it queries the PackageManager, stores the result and returns it.
 * So an empty string comes back when AppContext has no context yet or the lookup threw, and the
 * next call tries again. getVersionName relies on getPackageName to decide which package to query.
 * The counter field is not read by these methods.
 */
package com.sankuai.meituan.mapfoundation.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.crypto.DigestUtil;

public final class AppInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int counter = 0;

    public static String packageName = "";

    public static String versionName = "";

    public static String signatureSha1 = "";

    /**
     * 获取应用的包名
     *
     * @return 应用包名字符串
     */
    public static String getPackageName() {
        // With a Robust patch loaded, the patched implementation supplies the return value
        // instead.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11227575)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11227575);
        }

        // An empty string doubles as "not loaded yet", so the lookup repeats until it yields a
        // non-empty name.
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }

        Context context = AppContext.getContext();
        if (context != null) {
            packageName = context.getPackageName();
        }

        return packageName;
    }

    /**
     * 获取应用签名的SHA1值
     *
     * @return sha1签名字符串
     */
    public static String getSignatureSha1() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15515537)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15515537);
        }

        if (!TextUtils.isEmpty(signatureSha1)) {
            return signatureSha1;
        }

        final Context context = AppContext.getContext();
        if (null != context) {
            final PackageManager packageManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            try {
                // GET_SIGNATURES fills the signatures array, and only its first certificate is
                // hashed.
                final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                final Signature signature = packageInfo.signatures[0];
                // The certificate bytes are digested through DigestUtil with "SHA1" and the ':'
                // argument, and the result is cached.
                signatureSha1 = DigestUtil.digestHex(signature.toByteArray(), "SHA1", ":", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return signatureSha1;
    }

    /**
     * 获取应用版本信息
     *
     * @return 应用版本名称
     */
    public static String getVersionName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11730870)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11730870);
        }

        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        // This may be "" when no context is stored; in that case the context check below also
        // fails and "" is returned.
        final String packageName = getPackageName();
        final Context context = AppContext.getContext();
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                // If the package declares no versionName, this stores and returns null, and later
                // calls query again because isEmpty treats null as empty.
                versionName = packageManager.getPackageInfo(packageName, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return versionName;
    }

}
