/*
 * Provides screen helpers: dp-to-pixel conversion, orientation names built from the configuration
 * orientation and display rotation, the full physical display size, and the navigation bar height
 * from system resources. The density used by dpToPx is read once from the application context
 * returned by Msi.getAppContext and cached in a static field, where 0 means not yet read.
 * Orientation names come from public static strings that callers can reassign.
 */
package com.meituan.msi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.msi.Msi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScreenUtils {
    /**
     * Stays 0 until getDensity first reads it; the field is public, so a nonzero value set from
     * outside is used as is.
     */
    public static float density;
    public static String landscape = "landscape";
    public static String landscapeInverted = "landscape-inverted";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String portrait = "portrait";
    public static String portraitInverted = "portrait-inverted";
    public static String unspecified = "unspecified";

    private static Context getContext() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11552634)) {
            return (Context) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11552634);
        }
        return Msi.getAppContext();
    }

    private static float getDensity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7543197)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7543197);
        }
        // The first call reads the density from the app context, and later calls reuse the cached
        // value.
        if (density == 0.0f) {
            density = getContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    // converts the given dp value to pixels
    public static int dpToPx(float dp) {
        Object[] args = {dp};
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7239318)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7239318);
        }
        // Adding 0.5 before truncating rounds to the nearest pixel. For 55dp, density 3 gives 165.5, which
        // becomes 165. For 55dp, density 2.75 gives 151.25 + 0.5, which becomes 151.
        return (int) ((getDensity() * dp) + 0.5f);
    }

    public static String getOrientationName(int orientation) {
        Object[] args = {orientation};
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15173857)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15173857);
        }
        // 2 is Configuration.ORIENTATION_LANDSCAPE; every other value, including undefined, is
        // reported as portrait.
        if (orientation == 2) {
            return landscape;
        }
        return portrait;
    }

    public static String getScreenOrientation(int orientation, Activity activity) {
        Object[] args = {orientation, activity};
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2564707)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2564707);
        }
        int rotation = 0;
        // Without an activity, window manager or display the rotation stays 0, so only the
        // non-inverted names can result.
        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        }
        // Landscape (2) with rotation 3, that is 270 degrees, gives landscape-inverted; portrait
        // (1) with rotation 2, that is 180 degrees, gives portrait-inverted; any other orientation
        // gives unspecified. Example: orientation 2 with rotation 1 gives landscape.
        return orientation == 2 ? rotation == 3 ? landscapeInverted : landscape : orientation == 1 ? rotation == 2 ? portraitInverted : portrait : unspecified;
    }

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2943442)) {
            return (DisplayMetrics) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2943442);
        }
        if (context == null) {
            return null;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Copying the resource metrics keeps density and the other fields, and leaves the shared
        // resource object unchanged while width and height are replaced.
        DisplayMetrics realMetrics = new DisplayMetrics();
        realMetrics.setTo(displayMetrics);
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        // From API 17 getRealMetrics reports the full display, including areas used by system
        // bars; older versions call getRawWidth and getRawHeight by reflection, and any reflection
        // failure is rethrown as an unchecked exception.
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealMetrics(realMetrics);
        } else {
            try {
                Method method = Display.class.getMethod("getRawHeight");
                realMetrics.widthPixels = ((Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay)).intValue();
                realMetrics.heightPixels = ((Integer) method.invoke(defaultDisplay)).intValue();
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Error getting real dimensions for API level < 17", e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Error getting real dimensions for API level < 17", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Error getting real dimensions for API level < 17", e);
            }
        }
        return realMetrics;
    }

    public static int getNavigationBarHeight(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = ScreenUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7056346)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7056346);
        }
        if (context == null) {
            return 0;
        }
        try {
            // The size comes from the framework's navigation_bar_height dimension alone; nothing
            // here checks whether a bar is shown. A missing resource gives identifier 0 and so a
            // height of 0.
            int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                return context.getResources().getDimensionPixelSize(identifier);
            }
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            return 0;
        }
    }
}
