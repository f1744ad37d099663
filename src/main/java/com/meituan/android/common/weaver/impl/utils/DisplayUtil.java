/*
 * Answers display-size questions for a Context (navigation bar height, real screen width and
 * height, dp-to-pixel conversion) and decides whether a window's soft keyboard is panning the
 * content instead of resizing it. On API levels above Q the keyboard check reads the public
 * WindowInsets API. On older levels it reads the content and visible inset rectangles from the
 * view's hidden ViewRootImpl and AttachInfo through reflection. Those members are looked up
 * lazily, once, and cached in static fields shared by both inset getters. Every method first
 * offers its arguments to PatchProxy and returns the dispatched result when the shared redirect
 * accepts the call.
 */
package com.meituan.android.common.weaver.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class DisplayUtil {
    /**
     * Shared by every method here: when set and PatchProxy.isSupport accepts a call, that method
     * returns accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getNavigationBarHeight(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 11586303)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 11586303);
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and
        // getDimensionPixelSize(0) then throws Resources.NotFoundException, so callers get an
        // exception rather than 0.
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    public static int getScreenHeight(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12454459)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12454459);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics gives the full display size without subtracting system decorations, so
        // the height includes status and navigation bars.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14931243)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14931243);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // Same real-metrics lookup as getScreenHeight, returning the width instead.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int dp2Px(Context context, float dp) {
        Object[] os = {context, dp};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14080267)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14080267);
        }
        // applyDimension multiplies by density and the int cast truncates, e.g. 10.5dp at density
        // 3.0 gives 31.5 and returns 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isSoftInputAdjustPan(Activity activity, View rootView) {
        Object[] os = {activity, rootView};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 3853685)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 3853685);
        }
        // Window insets and the ViewRootImpl exist only while attached, so a detached view is
        // treated as not panning.
        if (!rootView.isAttachedToWindow()) {
            return false;
        }
        // The mask keeps only the adjust bits, so the state flags in softInputMode do not affect
        // the comparison below.
        int adjustMode = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        // Unspecified is checked as well as pan; an explicit adjustResize or adjustNothing mode
        // skips straight to false.
        if (adjustMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN || adjustMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED) {
            // Above Q means API 30 and later, where WindowInsets.Type and
            // getInsetsIgnoringVisibility are available.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                WindowInsets windowInsets = rootView.getRootWindowInsets();
                // With no insets or a hidden keyboard this branch falls through and the method
                // returns false.
                if (windowInsets != null && windowInsets.isVisible(WindowInsets.Type.ime())) {
                    Insets systemWindowInsets = windowInsets.getSystemWindowInsets();
                    Insets targetInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                    Logger.getLogger().d("isSoftInputAdjustPan systemWindow: " + systemWindowInsets + " stable: " + targetInsets);
                    // The bottom inset is compared with the bars-plus-cutout inset: system bottom
                    // 126 against target 126 returns true, while 900 against 126 returns false.
                    return systemWindowInsets.bottom <= targetInsets.bottom;
                }
            } else {
                // Older platforms: read the insets from the view's AttachInfo via reflection
                Rect stableInsets = getContentInsets(rootView);
                Rect visibleBounds = getVisibleInsets(rootView);
                Logger.getLogger().d("isSoftInputAdjustPan contentInsets: ", stableInsets, " visibleInsets: ", visibleBounds);
                // Either rectangle is null when reflection failed or the view had no ViewRootImpl;
                // that case also ends in false.
                if (stableInsets != null && visibleBounds != null) {
                    // True only when the visible bottom inset exceeds the content one, e.g.
                    // visible 900 and content 126 returns true, while equal values of 126 return
                    // false.
                    return visibleBounds.bottom > stableInsets.bottom;
                }
            }
        }
        return false;
    }

    /**
     * The five reflection handles below are filled by loadReflectionField and read by both inset
     * getters; any of them can stay null if its lookup threw.
     */
    public static Method sGetViewRootImplMethod;
    public static Field sAttachInfoField;
    public static Field sVisibleInsetsField;
    public static Field sContentInsetsField;
    public static Class<?> sAttachInfoClass;
    /**
     * Set after the first lookup attempt whether it succeeded or not, so reflection is tried only
     * once per process.
     */
    public static boolean sInsetsRectReflectionFetched = false;
    /**
     * Filled once when the class loads, in the static block below.
     */
    public static final Set<CharSequence> DEBUG_VIEW_TEXTS =
            new HashSet<>();

    static {
        DEBUG_VIEW_TEXTS.add("MRN");
        DEBUG_VIEW_TEXTS.add("CSR");
        DEBUG_VIEW_TEXTS.add("SSR");
        DEBUG_VIEW_TEXTS.add("新容器");
        DEBUG_VIEW_TEXTS.add("网络实验室");
    }

    private static Rect getContentInsets(View rootView) {
        Object[] os = {rootView};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 1314380)) {
            return (Rect) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 1314380);
        }
        // The first call from either getter triggers the one-time lookup.
        if (!sInsetsRectReflectionFetched) {
            loadReflectionField();
        }
        // A failed lookup can leave some handles set and others null, so every handle this path
        // needs is checked before use.
        if (sGetViewRootImplMethod == null
                || sAttachInfoClass == null
                || sAttachInfoField == null
                || sContentInsetsField == null) {
            return null;
        }
        try {
            // Invoking on the view returns its ViewRootImpl, which is null while no window owns
            // the view.
            Object viewRootImpl = sGetViewRootImplMethod.invoke(rootView);
            if (viewRootImpl == null) {
                Logger.getLogger().d("Failed to get stable insets. getViewRootImpl() returned null");
                return null;
            }
            Object attachInfo = sAttachInfoField.get(viewRootImpl);
            // Returns the AttachInfo's live content-insets Rect.
            return (Rect) sContentInsetsField.get(attachInfo);
        } catch (ReflectiveOperationException e) {
            Logger.getLogger().d("Failed to get stable insets. (Reflection error). " + e.getMessage());
            return null;
        }
    }

    private static Rect getVisibleInsets(View rootView) {
        Object[] os = {rootView};
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12742439)) {
            return (Rect) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12742439);
        }
        // Shares the lookup state with getContentInsets, so whichever getter runs first loads the
        // handles for both.
        if (!sInsetsRectReflectionFetched) {
            loadReflectionField();
        }
        // Needs the visible-insets field instead of the content-insets one; otherwise the same
        // checks apply as in getContentInsets.
        if (sGetViewRootImplMethod == null
                || sAttachInfoClass == null
                || sAttachInfoField == null
                || sVisibleInsetsField == null) {
            return null;
        }
        try {
            Object viewRootImpl = sGetViewRootImplMethod.invoke(rootView);
            if (viewRootImpl == null) {
                Logger.getLogger().d("Failed to get visible insets. getViewRootImpl() returned null");
                return null;
            }
            Object attachInfo = sAttachInfoField.get(viewRootImpl);
            // Returns the AttachInfo's live visible-insets Rect.
            return (Rect) sVisibleInsetsField.get(attachInfo);
        } catch (ReflectiveOperationException e) {
            Logger.getLogger().d("Failed to get visible insets. (Reflection error). " + e.getMessage());
            return null;
        }
    }

    // Resolves the hidden ViewRootImpl/AttachInfo members once; marks the lookup done even on failure
    private static void loadReflectionField() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DisplayUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 10307544)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 10307544);
            return;
        }
        try {
            // Lookups run in order, and the first one to throw leaves every later handle
            // unassigned.
            sGetViewRootImplMethod = View.class.getDeclaredMethod("getViewRootImpl");
            sAttachInfoClass = Class.forName("android.view.View$AttachInfo");
            sVisibleInsetsField = sAttachInfoClass.getDeclaredField("mVisibleInsets");
            sContentInsetsField = sAttachInfoClass.getDeclaredField("mContentInsets");
            Class<?> viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            sAttachInfoField = viewRootImplClass.getDeclaredField("mAttachInfo");
            // setAccessible is needed because these fields are not public; it runs only after all
            // lookups succeeded.
            sVisibleInsetsField.setAccessible(true);
            sContentInsetsField.setAccessible(true);
            sAttachInfoField.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            Logger.getLogger().d("Failed to get insets. (Reflection error). " + e.getMessage());
        }
        // Placed after the try so a reflection failure still marks the lookup as done.
        sInsetsRectReflectionFetched = true;
    }
}
