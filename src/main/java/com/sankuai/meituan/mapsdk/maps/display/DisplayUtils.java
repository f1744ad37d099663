/*
 * Static helpers that answer display questions for a Context: the screen metric comes straight
 * from ScreenInfo, while the real size is read from the default display of a window manager.
 * getRealSize depends on the private getDisplay lookup, which prefers an Activity's own window
 * manager and otherwise asks for the system window service. Each method first asks PatchProxy
 * whether a patch applies, and if so returns the dispatched result instead.
 */
package com.sankuai.meituan.mapsdk.maps.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.display.ScreenInfo;

public final class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenMetric(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12314814)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12314814)).intValue();
        }
        return ScreenInfo.getScreenMetric(context);
    }

    public static Point getRealSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1608450)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1608450);
        }
        // A missing display leaves the Point at its initial (0, 0), so callers get a zero size
        // rather than null.
        Display display = getDisplay(context);
        Point point = new Point();
        if (display != null) {
            display.getRealSize(point);
        }
        return point;
    }

    private static Display getDisplay(Context context) {
        WindowManager windowManager;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4792966)) {
            return (Display) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4792966);
        }
        // An Activity supplies its own window manager; any other Context asks for the "window"
        // system service, and the null check below covers a service that is absent.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        } else {
            windowManager = (WindowManager) context.getSystemService("window");
        }
        if (windowManager != null) {
            return windowManager.getDefaultDisplay();
        }
        return null;
    }
}
