/*
 * Declares six package-manager lookups. Each takes the PackageManager to query as its first
 * argument, followed by the arguments of the platform method of the same name, so callers reach
 * the platform only through an implementation. The lookups for package info, application info and
 * activity info declare NameNotFoundException for a package or component that is not installed.
 */
package com.sankuai.movie.privacy.api;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public interface PackageQuery {
    Intent getLaunchIntentForPackage(PackageManager packageManager, String pkg);

    PackageInfo getPackageInfo(PackageManager packageManager, String pkg, int flags)
            throws PackageManager.NameNotFoundException;

    List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags);

    /**
     * The caller component and the specific intents are passed on with the general intent, as the
     * platform's queryIntentActivityOptions takes them.
     */
    List<ResolveInfo> queryIntentActivityOptions(PackageManager packageManager,
                                                 ComponentName caller, Intent[] specifics, Intent intent, int flags);

    ApplicationInfo getApplicationInfo(PackageManager packageManager, String pkg, int flags) throws PackageManager.NameNotFoundException;

    ActivityInfo getActivityInfo(PackageManager packageManager, ComponentName component, int flags)
            throws PackageManager.NameNotFoundException;

}
