/*
 * Compares dotted version strings numerically after cutting away any text around them, and logs a
 * bundle message under one of two tags chosen by the bundle's type. compareVersions first reduces
 * each side with extractVersion to its first run of digits and dots, then compares the numbers
 * part by part, treating missing trailing parts as zero. The two log methods do nothing for a null
 * bundle.
 */
package com.meituan.android.mrn.utils;

import android.text.TextUtils;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.log.MRNLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VersionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String extractVersion(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, 13077348)) {
            return (String) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, 13077348);
        }
        // resolve version format: xxx-1.0.0-xxx -> 1.0.0
        String result = version;
        // E.g. "rc-1.2.3-beta" has its first digit at index 3, and the run ends at the "-" after
        // "3", giving "1.2.3"; a string with no digit gives null, and null stays null.
        if (version != null) {
            int nums = version.length();
            int start = -1;
            for (int i = 0; i < nums; ++i) {
                char c = version.charAt(i);
                if (Character.isDigit(c)) {
                    start = i;
                    break;
                }
            }
            if (start >= 0) {
                int end = nums;
                for (int i = start + 1; i < nums; ++i) {
                    char c = version.charAt(i);
                    if (!Character.isDigit(c) && c != '.') {
                        end = i;
                        break;
                    }
                }
                result = version.substring(start, end);
            } else {
                result = null;
            }
        }
        return result;
    }

    public static int compareVersions(String version1, String version2) {
        if (PatchProxy.isSupport(new Object[]{version1, version2}, null, changeQuickRedirect, 8602469)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{version1, version2}, null, changeQuickRedirect, 8602469)).intValue();
        }
        // Raw strings are compared first, so two nulls or two identical strings are equal without
        // any parsing.
        if (TextUtils.equals(version1, version2)) {
            return 0;
        }

        String v1 = extractVersion(version1);
        String v2 = extractVersion(version2);

        if (TextUtils.equals(v1, v2)) {
            return 0;
        }

        // A side with no digits sorts below one with digits; two such sides were already found
        // equal above.
        if (TextUtils.isEmpty(v1)) {
            return -1;
        }
        if (TextUtils.isEmpty(v2)) {
            return 1;
        }

        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int idx = 0;
        for (int minLength = Math.min(parts1.length, parts2.length); idx < minLength; ++idx) {
            String part1 = parts1[idx];
            String part2 = parts2[idx];

            // Parts are non-negative digit strings, so the subtraction cannot overflow; an empty
            // part, as in "1..2", or a part above Integer.MAX_VALUE makes parseInt throw
            // NumberFormatException to the caller.
            int diff = Integer.parseInt(part1) - Integer.parseInt(part2);
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
        }
        // the longer version is greater only if one of its extra parts is > 0
        for (int i = idx; i < parts1.length; i++) {
            if (Integer.parseInt(parts1[i]) > 0) {
                return 1;
            }
        }
        for (int i = idx; i < parts2.length; i++) {
            if (Integer.parseInt(parts2[i]) > 0) {
                return -1;
            }
        }
        return 0;
    }

    public static void logBundleInfo(MRNBundle bundle, String typeOneTag, String tag) {
        if (PatchProxy.isSupport(new Object[] { bundle, typeOneTag, tag }, null, changeQuickRedirect, 12592128)) {
            PatchProxy.accessDispatch(new Object[] { bundle, typeOneTag, tag }, null, changeQuickRedirect, 12592128);
            return;
        }
        if (bundle == null) return;
        // Logs typeOneTag for a bundle whose bundleType is 1, and tag for any other type.
        MRNLog.logInfo(bundle.bundleType == 1 ? typeOneTag : tag);
    }

    public static void logBundleError(MRNBundle bundle, String typeOneTag, String tag) {
        if (PatchProxy.isSupport(new Object[] { bundle, typeOneTag, tag }, null, changeQuickRedirect, 7950293)) {
            PatchProxy.accessDispatch(new Object[] { bundle, typeOneTag, tag }, null, changeQuickRedirect, 7950293);
            return;
        }
        if (bundle == null) return;
        // The same tag choice as logBundleInfo, logged at error level.
        MRNLog.logError(bundle.bundleType == 1 ? typeOneTag : tag);
    }
}
