/*
 * Keeps process-wide navigation settings (an id plus GPS minimum time and distance) in public
 * static fields, and lazily creates one shared instance. Most methods first give PatchProxy the
 * arguments and changeQuickRedirect; when isSupport reports a replacement, the call is dispatched
 * there and the local body is skipped. The setters ignore empty or zero input, so earlier values
 * stay in place.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.OkHttpClient;

public class NaviInfoManager {
    /**
     * Passed to every PatchProxy check in this class; starts null.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Both defaults of 2 stay until a setter gets a nonzero value.
     */
    public static int gpsMinDistance = 2;
    public static int gpsMinTime = 2;
    public static String naviId = "";
    /**
     * Volatile so the double-checked locking in getInstance lets other threads see a fully built
     * object.
     */
    public static volatile NaviInfoManager sInstance;

    public static synchronized void initGlobalInstance(Context context, String text, OkHttpClient okHttpClient, int value) {
    }

    public NaviInfoManager() {
    }

    public static NaviInfoManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hot-patch hook: a patched implementation takes over when present
        if (PatchProxy.isSupport(args, null, redirect, true, "8b7c700e59c61f4101dd658e46868d89", 4611686018427387904L)) {
            // On this path sInstance is neither read nor created; the dispatched result is cast
            // and returned.
            return (NaviInfoManager) PatchProxy.accessDispatch(args, null, redirect, true, "8b7c700e59c61f4101dd658e46868d89");
        }
        // The first check skips the lock once created; the second, inside the lock, stops two
        // threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (NaviInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new NaviInfoManager();
                }
            }
        }
        return sInstance;
    }

    public NaviInfoManager(Context context, String text, OkHttpClient okHttpClient, int value) {
        Object[] args = {context, text, okHttpClient, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The arguments go only to the patch dispatch; no field here stores them.
        if (PatchProxy.isSupport(args, this, redirect, false, "1feb40ce6f15cfdbb12d425b4efe44df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1feb40ce6f15cfdbb12d425b4efe44df");
        }
    }

    @Deprecated
    public static void setNaviId(String id) {
        Object[] args = {id};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // TextUtils.isEmpty is true for both null and "", so either leaves naviId unchanged; e.g.
        // after setNaviId("abc"), setNaviId("") keeps "abc".
        if (PatchProxy.isSupport(args, null, redirect, true, "cebfc1e6ffe330ba2ecebeb15be4c387", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "cebfc1e6ffe330ba2ecebeb15be4c387");
        } else if (TextUtils.isEmpty(id)) {
        } else {
            naviId = id;
        }
    }

    public static void setGpsMinTime(int minTime) {
        Object[] args = {minTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only zero is skipped; setGpsMinTime(-1) stores -1, while setGpsMinTime(0) keeps the last
        // value.
        if (PatchProxy.isSupport(args, null, redirect, true, "e6f5e8c139c984e136c39ac2c0e1bc82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "e6f5e8c139c984e136c39ac2c0e1bc82");
        } else if (minTime == 0) {
        } else {
            gpsMinTime = minTime;
        }
    }

    public static void setGpsMinDistance(int minDistance) {
        Object[] args = {minDistance};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same rule as setGpsMinTime: zero keeps the current distance and any other value replaces
        // it.
        if (PatchProxy.isSupport(args, null, redirect, true, "183d608f63654c5c21fe0a68aeaeddb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "183d608f63654c5c21fe0a68aeaeddb8");
        } else if (minDistance == 0) {
        } else {
            gpsMinDistance = minDistance;
        }
    }
}
