/*
 * Null-tolerant readers for React Native ReadableMap values. Each getter reads only when the map
 * is non-null, the key is non-empty and the key is present. Any exception from the read is printed
 * and replaced by a fixed fallback: false, 0 or null. parseBoolean turns a string into a flag that
 * is true unless the string is exactly "false" or "0".
 */
package com.meituan.android.mrn.utils;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReadableMapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(ReadableMap readableMap, String str) {
        // When PatchProxy reports a patch for this method, its dispatched result is returned
        // instead of running the body. Every method here opens with this same check.
        if (PatchProxy.isSupport(new Object[]{readableMap, str}, null, changeQuickRedirect, 14266989)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{readableMap, str}, null, changeQuickRedirect, 14266989)).booleanValue();
        }
        return getBooleanOrDefault(readableMap, str, false);
    }

    private static boolean getBooleanOrDefault(ReadableMap readableMap, String str, boolean defaultValue) {
        Object accessDispatch;
        if (PatchProxy.isSupport(new Object[]{readableMap, str, (byte) 0}, null, changeQuickRedirect, 7137327)) {
            accessDispatch = PatchProxy.accessDispatch(new Object[]{readableMap, str, (byte) 0}, null, changeQuickRedirect, 7137327);
            return ((Boolean) accessDispatch).booleanValue();
        } else if (readableMap != null && !TextUtils.isEmpty(str) && readableMap.hasKey(str)) {
            try {
                return readableMap.getBoolean(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null map, an empty key, an absent key and a failed read all end here with false.
        return false;
    }

    public static long getLong(ReadableMap readableMap, String str) {
        if (PatchProxy.isSupport(new Object[]{readableMap, str}, null, changeQuickRedirect, 14714669)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{readableMap, str}, null, changeQuickRedirect, 14714669)).longValue();
        }
        return getLongOrDefault(readableMap, str, 0);
    }

    private static long getLongOrDefault(ReadableMap readableMap, String str, long defaultValue) {
        Object accessDispatch;
        if (PatchProxy.isSupport(new Object[]{readableMap, str, 0L}, null, changeQuickRedirect, 5520916)) {
            accessDispatch = PatchProxy.accessDispatch(new Object[]{readableMap, str, 0L}, null, changeQuickRedirect, 5520916);
            return ((Long) accessDispatch).longValue();
        } else if (readableMap != null && !TextUtils.isEmpty(str) && readableMap.hasKey(str)) {
            try {
                // The number is read as a double and cast, so the fraction is cut toward zero: 3.9
                // gives 3 and -3.9 gives -3.
                return (long) readableMap.getDouble(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static String getString(ReadableMap readableMap, String str) {
        if (PatchProxy.isSupport(new Object[]{readableMap, str}, null, changeQuickRedirect, 3872376)) {
            return (String) PatchProxy.accessDispatch(new Object[]{readableMap, str}, null, changeQuickRedirect, 3872376);
        } else if (readableMap != null && !TextUtils.isEmpty(str) && readableMap.hasKey(str)) {
            try {
                return readableMap.getString(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null covers an absent key, a missing map or key, and a value that could not be read as a
        // string.
        return null;
    }

    public static boolean parseBoolean(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 8726274)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 8726274)).booleanValue();
        }
        // Only the exact strings "false" and "0" give false, so null, "", "FALSE" and "no" all
        // give true.
        return ("false".equals(str) || "0".equals(str)) ? false : true;
    }
}
