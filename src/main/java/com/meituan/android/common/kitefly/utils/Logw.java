/*
 * Wraps android.util.Log so that a message is written only when Log.isLoggable allows the tag at
 * the call's level and KiteFly.isDebug is set. Each public method mirrors the Log method of the
 * same name and returns its result, or -1 when the message is suppressed. isLoggable turns any
 * exception from the platform check into a suppression.
 */
package com.meituan.android.common.kitefly.utils;

import android.util.Log;

import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Logw {

    public final static String TAG = "FLY_DEBUG";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int v(String tag, String msg){
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "1baa0cdcb5ba5bcb6a7e59da3eff18e1", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "1baa0cdcb5ba5bcb6a7e59da3eff18e1");
        }
        // Verbose is below the platform's default INFO threshold, so Log.isLoggable normally
        // returns false here unless the tag's level has been lowered through a system property.
        // The isLoggable check runs first, and isDebug is read only when that check passes.
        return isLoggable(tag, Log.VERBOSE) && KiteFly.isDebug ? Log.v(tag, msg) : -1;
    }

    public static int v(String tag, String msg, Throwable tr){
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "cd8154ff01b285a89484f5b2360a32cc", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "cd8154ff01b285a89484f5b2360a32cc");
        }
        // This uses the same gate as the two-argument form; Log.v appends the throwable's stack
        // trace after the message.
        return isLoggable(tag, Log.VERBOSE) && KiteFly.isDebug ? Log.v(tag, msg, tr) : -1;
    }

    public static int d(String tag, String msg){
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c4b1fff9c44cf1b1e228e111814ffa63", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c4b1fff9c44cf1b1e228e111814ffa63");
        }
        // Debug is also below the default INFO threshold, so these calls print only when the tag
        // level has been lowered and isDebug is on.
        return isLoggable(tag, Log.DEBUG) && KiteFly.isDebug ? Log.d(tag, msg) : -1;
    }

    public static int d(String tag, String msg, Throwable tr){
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "c329a1bdbe0c9b35d0e5c93424138585", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "c329a1bdbe0c9b35d0e5c93424138585");
        }
        return isLoggable(tag, Log.DEBUG) && KiteFly.isDebug ? Log.d(tag, msg, tr) : -1;
    }

    /**
     * INFO and higher pass the platform check by default, so from this level up KiteFly.isDebug
     * usually decides.
     */
    public static int i(String tag, String msg){
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "7ec4c9190584b38a3ee0a4b5f1cebf58", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "7ec4c9190584b38a3ee0a4b5f1cebf58");
        }
        return isLoggable(tag, Log.INFO) && KiteFly.isDebug ? Log.i(tag, msg) : -1;
    }

    public static int i(String tag, String msg, Throwable tr){
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "a932caf93bad6ad02ddbd557e4292153", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "a932caf93bad6ad02ddbd557e4292153");
        }
        // Log returns the number of bytes written, so the -1 result lets callers tell a suppressed
        // message from a written one.
        return isLoggable(tag, Log.INFO) && KiteFly.isDebug ? Log.i(tag, msg, tr) : -1;
    }

    public static int w(String tag, String msg){
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "6ccbd899f4ee94270c109e5d3f4978ba", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "6ccbd899f4ee94270c109e5d3f4978ba");
        }
        return isLoggable(tag, Log.WARN) && KiteFly.isDebug ? Log.w(tag, msg) : -1;
    }

    public static int w(String tag, String msg, Throwable tr){
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "b2bfa5a5c1665f6a1e86c4b40161d494", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "b2bfa5a5c1665f6a1e86c4b40161d494");
        }
        // Log.w with a throwable writes the message followed by the throwable's stack trace.
        return isLoggable(tag, Log.WARN) && KiteFly.isDebug ? Log.w(tag, msg, tr) : -1;
    }

    public static int e(String tag, String msg){
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "05422d3af9b21eecd9f231b9b10aebb6", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "05422d3af9b21eecd9f231b9b10aebb6");
        }
        // Errors are gated too: with isDebug off, nothing from this class reaches logcat at any
        // level.
        return isLoggable(tag, Log.ERROR) && KiteFly.isDebug ? Log.e(tag, msg) : -1;
    }

    public static int e(String tag, String msg, Throwable tr){
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "28cc7d1d81d3fb7a74f7768d86a55f7c", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "28cc7d1d81d3fb7a74f7768d86a55f7c");
        }
        return isLoggable(tag, Log.ERROR) && KiteFly.isDebug ? Log.e(tag, msg, tr) : -1;
    }

    /**
     * On older Android versions Log.isLoggable throws IllegalArgumentException for tags longer
     * than 23 characters. Catching it means such tags suppress the message instead of crashing the
     * caller.
     */
    private static boolean isLoggable(String tag, int level) {
        if (PatchProxy.isSupport(new Object[]{tag, level}, null, changeQuickRedirect, true, "046953d3a81b62b511dd1a99580acee5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tag, level}, null, changeQuickRedirect, true, "046953d3a81b62b511dd1a99580acee5");
        }
        try {
            return Log.isLoggable(tag, level);
        } catch (Exception e) {
            return false;
        }
    }
}
