/*
 * Finds the status bar height in pixels. For an Activity it reads the top of the window's visible
 * display frame. When that gives zero, or the context is not an Activity, it looks up the system
 * status_bar_height dimension instead, and returns -1 if that lookup fails.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatusBarUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getStatusBarHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9625522)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9625522)).intValue();
        }
        int statusBarHeight = 0;
        // Only an Activity has a window to measure, so a plain Context or null goes straight to
        // the resource lookup.
        if (!(context == null || !(context instanceof Activity))) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        // Fall back to the system dimension when the visible frame gives no top inset
        return statusBarHeight != 0 ? statusBarHeight : resolveStatusBarHeight(context);
    }

    private static int resolveStatusBarHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 816790)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 816790)).intValue();
        }
        try {
            // From API level 29, the public resource id is looked up by name in the android
            // package.
            if (Build.VERSION.SDK_INT >= 29) {
                Resources resources = context.getResources();
                return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            }
            // On earlier releases, the id is read by reflection from a field of the internal
            // R$dimen class, and its string form is parsed as an int.
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object newInstance = cls.newInstance();
            return context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(newInstance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null context making getResources throw, returns -1, so a
            // negative height means the lookup failed.
            return -1;
        }
    }
}
