/*
 * Checks whether QQ sharing can be used on the device by looking up installed QQ packages and
 * comparing version names. isQqShareAvailable first accepts the HD package on large screens, as
 * judged by isTabletScreen, and otherwise requires the main package at version 4.1 or later via
 * compareVersions. isQqVersionSupported makes a similar check by parsing only the first two
 * version parts. A missing package yields false in both checks.
 */
package com.sankuai.movie.share.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareAppUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isQqShareAvailable(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 5320679)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 5320679)).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        // On a screen over 6.5 inches, an installed HD package is enough; if that package is
        // absent, the check falls through to the main package.
        if (isTabletScreen(context)) {
            try {
                packageManager.getPackageInfo("com.tencent.minihd.qq", 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        try {
            // A null version name compares as -1, so it fails; "4.1.3" compares as 1 and passes.
            if (compareVersions(packageManager.getPackageInfo("com.tencent.mobileqq", 0).versionName, "4.1") >= 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static boolean isQqVersionSupported(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 3558496)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 3558496)).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            try {
                String[] parts = versionName.split("\\.");
                // Only the major and minor parts are read, so this accepts 4.1 and later, while
                // "4.0.9" fails. A single-part name like "5" has no parts[1], and that exception,
                // like a null name, returns false.
                int major = Integer.parseInt(parts[0]);
                int minor = Integer.parseInt(parts[1]);
                if (major > 4 || (major == 4 && minor > 0)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private static boolean isTabletScreen(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 14264542)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 14264542)).booleanValue();
        }
        double diagonalInches = 0.0d;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Pixel size divided by dpi gives inches; for example, 1080x1920 at 480 dpi gives 2.25
            // by 4 inches, a diagonal of about 4.59, which is not a tablet.
            float widthInches = ((float) displayMetrics.widthPixels) / displayMetrics.xdpi;
            float heightInches = ((float) displayMetrics.heightPixels) / displayMetrics.ydpi;
            diagonalInches = Math.sqrt(Math.pow((double) widthInches, 2.0d) + Math.pow((double) heightInches, 2.0d));
        } catch (Throwable ignored) {
        }
        // If the metrics cannot be read, the diagonal stays 0 and the screen counts as not a
        // tablet.
        if (diagonalInches > 6.5d) {
            return true;
        }
        return false;
    }

    private static int compareVersions(String version, String otherVersion) {
        Object[] params = {version, otherVersion};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 7015153)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, 7015153)).intValue();
        } else if (version == null) {
            return -1;
        } else {
            String[] parts = version.split("\\.");
            String[] otherParts = otherVersion.split("\\.");
            try {
                int i = 0;
                // Numeric parts are compared pairwise, and the first larger part decides; for
                // example, "4.2" vs "4.10" is -1 since 2 < 10.
                while (i < parts.length && i < otherParts.length) {
                    int part = Integer.parseInt(parts[i]);
                    int otherPart = Integer.parseInt(otherParts[i]);
                    if (part < otherPart) {
                        return -1;
                    }
                    if (part <= otherPart) {
                        i++;
                    } else {
                        return 1;
                    }
                }
                // When the shared parts are equal, the longer version wins: "4.1.2" vs "4.1" is 1,
                // "4" vs "4.1" is -1, and "4.1" vs "4.1" is 0.
                if (parts.length > i) {
                    return 1;
                }
                return otherParts.length > i ? -1 : 0;
            } catch (NumberFormatException ignored) {
                // A non-numeric part switches to plain string order, so the result is
                // String.compareTo's value and is not limited to -1, 0 or 1.
                return version.compareTo(otherVersion);
            }
        }
    }
}
