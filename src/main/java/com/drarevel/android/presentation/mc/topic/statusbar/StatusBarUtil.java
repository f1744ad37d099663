/*
 * Static helpers that read the status bar height and switch its icons between dark and light.
 * setDarkStatusBar and setLightStatusBar each try two vendor-specific reflection paths, whose
 * failures are silently swallowed, and then on API 23 and above set the decor view's system UI
 * flags. Each method first asks PatchProxy and skips its body when a patch is dispatched.
 */
package com.drarevel.android.presentation.mc.topic.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int translucentViewId = R.id.statusbarutil_translucent_view;

    /**
     * Looks up the platform's status_bar_height dimen by name and returns it in pixels; if the
     * name is not found the identifier is 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13968910)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13968910)).intValue();
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setDarkStatusBar(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2325906)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2325906);
            return;
        }
        // Both vendor calls run on every device and do nothing where their classes or fields are
        // absent, so the standard flags below still apply.
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= 23) {
            // The light-status-bar flag makes the system draw dark icons, and layout-fullscreen
            // lets content extend under the bar; setSystemUiVisibility replaces the whole flag
            // set, so flags set earlier on the decor view are cleared.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11218244)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11218244);
            return;
        }
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkMode(activity, false);
        if (Build.VERSION.SDK_INT >= 23) {
            // Setting only layout-fullscreen drops the light-status-bar bit, returning icons to
            // light while content still lays out under the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Object[] objArr = {activity, darkmode ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10858467)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10858467);
            return;
        }
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        // Any reflection failure, such as the class or method not existing on this device, is
        // caught and ignored, leaving the window unchanged.
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask, and both calls pass the flag as mask so only
            // that bit changes: dark sets it to the flag, light sets it to 0.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
        }
    }

    private static void setMeizuStatusBarDarkMode(Activity activity, boolean darkmode) {
        Object[] objArr = {activity, darkmode ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15194268)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15194268);
            return;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Private fields of the platform LayoutParams, read by reflection; where they do not
            // exist the lookup throws and the catch leaves the window unchanged.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the one bit changes: with value 0b0100 and bit 0b0010, dark gives 0b0110 and
            // light gives 0b0100.
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Writing the params back through setAttributes makes the window apply the changed
            // flag.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }
}
