/*
 * Decides whether text-selection action menus must be cut to a single item on this device and, if
 * so, wraps an ActionMode.Callback to do it. wrapCallback asks shouldTrimMenu. shouldTrimMenu
 * returns the public cachedHuaweiFlag when it is set. Otherwise it requires a matching device
 * brand from isHuaweiOrHonor, an SDK level below O and PackageUtils mode 2. Each method first
 * hands its arguments to PatchProxy and returns the dispatched value instead when a redirect is
 * registered.
 */
package com.meituan.mtwebkit.internal;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionModeCompat {
    /**
     * When non-null, shouldTrimMenu returns this value as-is and skips the brand, SDK and mode
     * checks.
     */
    public static Boolean cachedHuaweiFlag;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isHuaweiOrHonor() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActionModeCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16417096)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16417096);
        }
        try {
            String brand = android.os.Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                // The match ignores case, so any capitalization of either brand counts; an empty
                // or missing brand, or an exception while reading it, yields false.
                if ("huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean shouldTrimMenu() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActionModeCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4999566)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4999566);
        }
        if (cachedHuaweiFlag != null) {
            return cachedHuaweiFlag.booleanValue();
        } else {
            return isHuaweiOrHonor()
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && PackageUtils.getMode() == 2;
        }
    }

    /**
     * On Huawei/Honor devices below Android 8.0 the wrapped callback keeps only the first
     * long-press ActionMode menu item.
     *
     * @param original An {@link ActionMode.Callback} to be wrapped with.
     * @return The wrapped {@link ActionMode.Callback}.
     */
    public static ActionMode.Callback wrapCallback(final ActionMode.Callback original) {
        Object[] args = {original};
        ChangeQuickRedirect changeQuickRedirect = ActionModeCompat.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11543072)) {
            return (ActionMode.Callback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11543072);
        }
        // A plain Callback or null is returned unchanged. With cachedHuaweiFlag null, the SDK
        // checks here and in shouldTrimMenu limit wrapping to API 23 to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldTrimMenu() && original instanceof ActionMode.Callback2) {
            final ActionMode.Callback2 callback2 = (ActionMode.Callback2) original;
            return new ActionMode.Callback2() {
                @Override
                public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return callback2.onCreateActionMode(mode, menu);
                }

                @Override
                public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // The original prepares first so the trim also removes items it has just
                    // added; its result is returned unchanged.
                    boolean result = callback2.onPrepareActionMode(mode, menu);
                    // Removes the item at index 1 until one remains, so index 0 survives: a menu
                    // of four items loses three, while an empty or one-item menu is untouched.
                    while (menu.size() > 1) {
                        menu.removeItem(menu.getItem(1).getItemId());
                    }
                    return result;
                }

                @Override
                public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return callback2.onActionItemClicked(mode, item);
                }

                @Override
                public final void onDestroyActionMode(ActionMode mode) {
                    callback2.onDestroyActionMode(mode);
                }

                @Override
                public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                    callback2.onGetContentRect(mode, view, outRect);
                }
            };
        } else {
            return original;
        }
    }
}
