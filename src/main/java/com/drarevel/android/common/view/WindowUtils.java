/*
 * Wraps adding and removing a view through a WindowManager so that failures become a false result
 * instead of reaching the caller. Null arguments and any exception thrown by the call both return
 * false, and true means the call completed. A view added with addViewSafely can be taken out with
 * removeViewSafely on the same window manager.
 */
package com.drarevel.android.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WindowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean addViewSafely(WindowManager windowManager, View view, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {windowManager, view, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9545881)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9545881)).booleanValue();
        } else if (null == windowManager || null == view || null == layoutParams) {
            return false;
        } else {
            try {
                // addView can throw, for example when the window token is no longer valid or the
                // view is already attached. Each such case returns false.
                windowManager.addView(view, layoutParams);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static boolean removeViewSafely(WindowManager windowManager, View view) {
        Object[] objArr = {windowManager, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6378428)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6378428)).booleanValue();
        } else if (null == windowManager || null == view) {
            return false;
        } else {
            try {
                // removeViewImmediate tears the view down before it returns. Removing a view that
                // is not attached throws IllegalArgumentException, which becomes false here.
                windowManager.removeViewImmediate(view);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
