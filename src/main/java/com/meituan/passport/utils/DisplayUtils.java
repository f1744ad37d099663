/*
 * Measures the full physical screen size once and caches it in static fields, so getScreenHeight
 * returns the cached real height on every later call. initMetrics fills realMetrics from the
 * display's real metrics on API 17 and later, or from reflected raw size methods on older
 * releases.
 */
package com.meituan.passport.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class DisplayUtils {
    public static DisplayMetrics displayMetrics;
    public static DisplayMetrics realMetrics;
    public static boolean initialized = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void initMetrics(Context context, boolean forceUpdate) {
        Object[] args = {context, (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4277840)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4277840);
            return;
        }
        // After the first run the cached values are reused, whatever context is passed.
        if (initialized) {
            return;
        }
        displayMetrics = context.getResources().getDisplayMetrics();
        DisplayMetrics tmp = new DisplayMetrics();
        // Working on a copy keeps getRealMetrics from overwriting the resources' own metrics
        // object, which displayMetrics still references.
        tmp.setTo(displayMetrics);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(tmp);
        } else {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                tmp.widthPixels = (Integer) mGetRawW.invoke(display);
                tmp.heightPixels = (Integer) mGetRawH.invoke(display);
            } catch (Exception ex) {
                // If reflection fails, realMetrics keeps the resource metrics copied above.
                DebugHelper.throwIfDebug(ex);
            }
        }
        realMetrics = tmp;
        initialized = true;
    }


    public static int getScreenHeight(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 162334)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 162334);
        }
        initMetrics(context, false);
        return realMetrics.heightPixels;
    }


}
