/*
 * Adds the app's name and version to a data map handed to process, reading both through the
 * PackageManager for the stored context's own package. Each lookup catches any exception and falls
 * back to an empty string, so a failed lookup never stops process.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class AppInfoInterceptor implements AnalyseInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for its package name and PackageManager. It is kept as given, so passing an
     * Activity keeps that Activity reachable.
     */
    public Context mContext;

    public AppInfoInterceptor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a41a6c85baf7a0e62c8ee6b0f62f00be", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a41a6c85baf7a0e62c8ee6b0f62f00be", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        mContext = context;
    }

    @Override
    public void process(Map<String, Object> dataMap) {
        if (PatchProxy.isSupport(new Object[]{dataMap}, this, changeQuickRedirect, false, "53071a8d860990db8ff4082c9e52a124", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataMap}, this, changeQuickRedirect, false, "53071a8d860990db8ff4082c9e52a124", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Both keys are written with put, so any appnm or app value already in the map is
        // overwritten.
        dataMap.put("appnm", getAppnm());
        dataMap.put("app", getVersionName());
    }

    /**
     * 当前App的名字
     *
     * @return
     */
    public String getAppnm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dba0397dbb27170bb4ac2645d00dab3", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dba0397dbb27170bb4ac2645d00dab3", new Class[0], String.class);
        }
        String nm = "";
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which throws here and
            // leaves the empty default. If meta-data exists but has no APP_NAME, getString returns
            // null and that null is what this method returns.
            nm = applicationInfo.metaData.getString("APP_NAME");
        } catch (Exception e) {
        }
        return nm;
    }

    /**
     * app的版本号
     *
     * @return
     */
    public String getVersionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "708dacd48c57014bea7213513b901dc1", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "708dacd48c57014bea7213513b901dc1", new Class[0], String.class);
        }
        String version = "";
        try {
            // NameNotFoundException or any other failure here leaves the empty default string.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }
}
