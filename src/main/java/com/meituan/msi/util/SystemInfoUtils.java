/*
 * Estimates the on-screen navigation bar height in pixels, returning 0 when the bar is judged
 * hidden or cannot be determined. getSystemNavigationBarHeight first requires a tall screen, then
 * reads a brand-specific system setting for the navigation type. Type 0 returns the framework's
 * navigation_bar_height dimension. Type -1 falls back to comparing the real display height against
 * the window height. Brand matching and the px/dp conversions use values captured once at class
 * load.
 */
package com.meituan.msi.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.msi.log.MsiLogger;

import java.util.Locale;

/**
 * 系统相关参数适配
 */
public final class SystemInfoUtils {
    /**
     * Lowercased with Locale.ROOT so the substring checks below do not depend on the device
     * language.
     */
    public static final String brand = Build.BRAND.toLowerCase(Locale.ROOT);

    /**
     * 获取系统虚拟导航栏高度，无法确定或导航栏隐藏时返回0
     */
    public static int getSystemNavigationBarHeight(Context context) {
        if (context == null) {
            MsiLogger.log("SystemInfoUtils getSystemNavigationBarHeight context param is null");
            return 0;
        }
        if (!isTallScreen(context)) {
            return 0;
        }
        // Any other value, such as 1 for a hidden or gesture bar, falls through to the final
        // return 0.
        int type = getNavigationBarType(context);
        if (type == 0) {
            return getNavigationBarResHeight(context);
        } else if (type == -1) {
            if (isNavigationBarShown(context)) {
                return getNavigationBarResHeight(context);
            } else {
                return 0;
            }
        }
        return 0;
    }


    // region 导航栏高度计算

    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Window metrics exclude the bar, while getRealMetrics covers the whole display, so a gap at
     * least one bar tall means the bar is shown. Example: real 2340, window 2214, bar 126 gives
     * 2340 - 2214 = 126 ≥ 126, so shown. A window of 2340 gives 0, so hidden.
     */
    private static boolean isNavigationBarShown(Context context) {
        DisplayMetrics windowSizeDisplayMetrics = context.getResources().getDisplayMetrics();

        //include navigation bar.
        DisplayMetrics screenSizeDisplayMetrics = new DisplayMetrics();
        screenSizeDisplayMetrics.setTo(windowSizeDisplayMetrics);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(screenSizeDisplayMetrics);

        int navigationBarHeight = getNavigationBarResHeight(context);

        //要减去navigationBarHeight，不然无法获得NavigationBar是否是隐藏的状态
        int visibleHeight = computeVisibleHeight(context,
                screenSizeDisplayMetrics.heightPixels, windowSizeDisplayMetrics.heightPixels, navigationBarHeight);

        return hasSpaceBeyond(screenSizeDisplayMetrics.heightPixels, visibleHeight, navigationBarHeight);
    }

    private static int computeVisibleHeight(Context context, int screenHeight, int decorHeight, int navigationBarHeight) {
        int forceNavi = getForceFsgNavBar(context);
        // When force_fsg_nav_bar is nonzero, the bar height is added back if the sum still fits,
        // which closes the gap. Example: 2214 + 126 = 2340 ≤ 2340 gives a visible height of 2340,
        // so hasSpaceBeyond returns false.
        if (forceNavi != 0 && navigationBarHeight >= 0 && (decorHeight + navigationBarHeight) <= screenHeight) {
            return decorHeight + navigationBarHeight;
        } else {
            return decorHeight;
        }
    }

    private static int getNavigationBarResHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // getIdentifier returns 0 when the framework has no such resource, which leads to a height
        // of 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int size = context.getResources().getDimensionPixelSize(resourceId);
            float currentDpi = context.getResources().getDisplayMetrics().density;
            // density comes from Resources.getSystem, while the size was resolved in the context's
            // density. When the two differ, the size goes to dp and back to px at the system
            // density. Example: 132 px at context density 3.0 is 44 dp, and 44 × 2.75 + 0.5 =
            // 121.5, truncated to 121.
            if (density != currentDpi) {
                //直接把原始density的px转换到当前的px
                size = dpToPx(pxToDp(context, size));
            }
            return size;
        }
        return 0;
    }

    @SuppressWarnings("SameParameterValue")
    private static int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds half up for non-negative values.
        return (int) (dp * density + 0.5f);
    }

    @SuppressWarnings("SameParameterValue")
    private static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static boolean isXiaomi() {
        // Unlike the other brand checks, this tests Build.MANUFACTURER, lowercased with the
        // default locale, for an exact match.
        return Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }

    private static boolean isHuawei() {
        return brand.contains("huawei") || brand.contains("honor");
    }

    private static boolean isVivo() {
        return brand.contains("vivo");
    }

    private static boolean isOppo() {
        return brand.contains("oppo") || brand.contains("realme");
    }

    private static boolean isOnePlus() {
        return brand.contains("oneplus");
    }

    private static boolean isSamsung() {
        return brand.contains("samsung");
    }

    private static boolean isSmartisan() {
        return brand.contains("smartisan");
    }

    private static boolean isNokia() {
        return brand.contains("nokia");
    }

    private static boolean isGoogle() {
        return brand.contains("google");
    }

    private static int getRealHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm.heightPixels;
    }

    private static int getRealWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * -1 未知
     * 0 显示虚拟导航栏
     * 其他 导航栏隐藏或为手势导航
     */
    private static int getNavigationBarType(Context context) {
        // Brands are tested in this fixed order and the first match decides; a brand matching none
        // returns -1. Each Settings read defaults to 0 when the key is absent, and 0 is treated by
        // the caller as a visible bar.
        if (isVivo()) {
            return getGestureNavEnabled(context);
        } else if (isOppo()) {
            return getHideNavBarEnabled(context);
        } else if (isXiaomi()) {
            return -1;
        } else if (isHuawei()) {
            return getNavBarIsMin(context);
        } else if (isOnePlus()) {
            return getNavigationMode(context);
        } else if (isSamsung()) {
            return getNavBarHideEnabled(context);
        } else if (isSmartisan()) {
            return getNavBarTriggerMode(context);
        } else if (isNokia()) {
            return getSwipeUpNavEnabled(context);
        } else if (isGoogle()) {
            return 0;
        }
        return -1;
    }

    private static int getGestureNavEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0);
    }

    private static int getHideNavBarEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0);
    }

    private static int getForceFsgNavBar(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
    }

    private static int getNavBarIsMin(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
    }

    private static int getNavigationMode(Context context) {
        // 导航方式：全面屏手势（Gesture）/虚拟按键（Buttons）/三键模式（3-button）
        int navigationMode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
        // A mode of 2 together with a nonzero on-screen keys setting is reported as 0, so the bar
        // counts as visible.
        if (navigationMode == 2 && Settings.System.getInt(context.getContentResolver(),
                "buttons_show_on_screen_navkeys", 0) != 0) {
            navigationMode = 0;
        }
        return navigationMode;
    }

    private static int getNavBarHideEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_hide_bar_enabled", 0);
    }

    private static int getNavBarTriggerMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_trigger_mode", 0);
    }

    private static int getSwipeUpNavEnabled(Context context) {
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) != 0 ||
                Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0) != 0;
        // Collapses the two settings to 1 if either is nonzero and to 0 otherwise, matching the
        // type contract above.
        return enabled ? 1 : 0;
    }

    private static boolean isTallScreen(Context context) {
        // 长宽比不低于1.86视为全面屏
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 no device counts as tall, so the bar height is always 0 there.
            return false;
        }
        int width = getRealWidth(context);
        int height = getRealHeight(context);
        float d1 = 0f;
        float d2 = 0f;
        // Orientation-independent: the longer side is divided by the shorter. Example: 1080 × 2340
        // gives about 2.17, which is tall; 1080 × 1920 gives about 1.78, which is not.
        if (width < height) {
            d1 = width;
            d2 = height;
        } else {
            d1 = height;
            d2 = width;
        }
        return (d2 / d1) >= 1.86f;
    }

    private static boolean hasSpaceBeyond(int totalHeight, int visibleHeight, int navigationBarHeight) {
        // A zero or negative bar height, as when the dimension resource is missing, always counts
        // as not shown.
        if (navigationBarHeight <= 0) {
            return false;
        }
        return totalHeight - visibleHeight >= navigationBarHeight;
    }

    // endregion


}
