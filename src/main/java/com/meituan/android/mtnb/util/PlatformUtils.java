/*
 * Reports the host app's identity from a Context. getAppPackageName reads the package name,
 * getPlatform maps known package names to short platform labels, and getAppVersion looks up the
 * versionName through PackageManager. Each of them logs through LogUtils and returns null for a
 * null context. Each first offers the call to PatchProxy when changeQuickRedirect is set.
 */
package com.meituan.android.mtnb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlatformUtils {
	/**
	 * Ends with a space so it reads cleanly before the method text in log lines.
	 */
	static final String TAG = "PlatformUtils ";
	public static ChangeQuickRedirect changeQuickRedirect;

	public static String getPlatform(Context context) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect, true)) {
			return (String) PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect, true);
		}

		String platformName = null;
		String packageName = getAppPackageName(context);
		// A null context gives a null package name, so this branch also covers it and the result
		// stays null.
		if(TextUtils.isEmpty(packageName)){
			LogUtils.d(TAG + "getPlatform platformName null");
		}
		else if (packageName.equalsIgnoreCase("com.sankuai.meituan")) {
			platformName = "Meituan";
		} else if (packageName.equalsIgnoreCase("com.sankuai.meituan.takeoutnew")) {
			platformName = "Waimai";
		} else if (packageName.equalsIgnoreCase("com.sankuai.movie")) {
			platformName = "Drarevel";
		} else if (packageName.equalsIgnoreCase("com.sankuai.Daxiang")) {
			platformName = "Daxiang";
		} else if (packageName.equalsIgnoreCase("com.sankuai.Jiudian")) {
			platformName = "Jiudian";
		} else if (packageName.equalsIgnoreCase("com.sankuai.Lvyou")) {
			platformName = "Lvyou";
		} else {
			// An unlisted package returns its own name, so the result is null only when the
			// package name is null or empty.
			platformName = packageName;
		}

		return platformName;
	}

	public static String getAppPackageName(Context context) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect, true)) {
			return (String) PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect, true);
		}

		String appPackageName = null;
		if(context == null){
			LogUtils.d(TAG + "getAppPackageName context null");
		}
		else{
			appPackageName = context.getPackageName();
		}

		return appPackageName;
	}

	public static String getAppVersion(Context context) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect, true)) {
			return (String) PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect, true);
		}

		String version = null;
		if(context == null){
			LogUtils.d(TAG + "getAppVersion context null");
		}
		else {
			PackageManager pm = context.getPackageManager();
            try {
                // Flags 0 asks for no extra package data; any exception, such as a package lookup
                // failing, is logged and version stays null.
                version = pm.getPackageInfo(getAppPackageName(context), 0).versionName;
            } catch (Exception e) {
                LogUtils.log(PlatformUtils.class, e);
            }
		}

		return version;
	}
}
