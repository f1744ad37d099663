/*
 * Compares two dotted version strings numerically, segment by segment, and returns one of the four
 * constants below. compareVersion validates both inputs, splits them on dots, and turns each
 * segment into an int through getIntValue, which falls back to getDigitsStr for segments that
 * contain non-digits. Every method first gives a Robust patch the chance to replace its result.
 */
package com.meituan.android.common.statistics.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUtil {

    public static final int VERSION_EQUAL = 0;
    public static final int VERSION_1_LARGE = 1;
    public static final int VERSION_1_SMALL = -1;
    public static final int VERSION_INVALID = -2;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return -2: version invalid. -1: version1 < version2. 1: version1 > version2. 0: version1 = version2.
     */
    public static int compareVersion(String version1, String version2) {
        Object[] args = {version1, version2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3cdbad56f61489985da10e0d99b3d060", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "3cdbad56f61489985da10e0d99b3d060")).intValue();
        }
        // A version is valid only if it is non-blank and contains a dot, so a single number such
        // as "3" yields -2 rather than a comparison.
        if (!isVersionValidate(version1) || !isVersionValidate(version2)) {
            return -2;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // The shorter array is padded with zeros, so "1.2" and "1.2.0" compare equal, while "1.10"
        // versus "1.9" returns 1 because 10 > 9 at index 1.
        int maxLen = version1Array.length > version2Array.length ? version1Array.length : version2Array.length;
        int i = 0;
        while (i < maxLen) {
            int diff1 = i >= version1Array.length ? 0 : getIntValue(version1Array[i]);
            int diff2 = i >= version2Array.length ? 0 : getIntValue(version2Array[i]);
            if (diff1 > diff2) {
                return 1;
            }
            if (diff1 < diff2) {
                return -1;
            }
            i++;
        }
        return 0;
    }

    private static int getIntValue(String version) {
        Object[] args = {version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c2574ba2f2892db5d2c95365d43f23e8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "c2574ba2f2892db5d2c95365d43f23e8")).intValue();
        }
        // An empty segment, as produced by "1..2", counts as 0.
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(version)) {
            return Integer.parseInt(version);
        }
        // Segments with other characters keep only their leading digits, so "3beta" becomes 3 and
        // "beta3" becomes 0.
        String digitStr = getDigitsStr(version);
        if (TextUtils.isEmpty(digitStr)) {
            return 0;
        }
        return Integer.parseInt(digitStr);
    }

    private static String getDigitsStr(String version) {
        Object[] args = {version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6953f2ee108bf24f2335efb3b51c40d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "6953f2ee108bf24f2335efb3b51c40d5");
        }
        // Only reached for strings with at least one non-digit, so the loop always hits the break;
        // effectiveLen is the index of the first non-digit.
        int versionLen = version.length();
        int effectiveLen = 0;
        for (int i = 0; i < versionLen; i++) {
            if (!Character.isDigit(version.charAt(i))) {
                effectiveLen = i;
                break;
            }
        }
        // Zero means the first character is not a digit, so there is no numeric prefix.
        if (effectiveLen == 0) {
            return "";
        }
        return version.substring(0, effectiveLen);
    }

    private static boolean isVersionValidate(String version) {
        Object[] args = {version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8879cad18f9559c034210727f2cae665", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "8879cad18f9559c034210727f2cae665")).booleanValue();
        } else if (TextUtils.isEmpty(version) || version.trim().length() == 0) {
            return false;
        } else {
            return version.contains(".");
        }
    }
}
