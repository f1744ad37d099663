/*
 * Makes the status bar transparent and lays the window out under it, then pushes the title bar's
 * content below it; adaptToolbar and adjustTitleBar only delegate to fitTitleBar. Each fitTitleBar
 * call adds the status bar height again, so it belongs once per title bar.
 */
package com.belvevex.live.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the live screens' title bars under a transparent status bar and sets the colour of the
 * status bar's icons.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Makes the status bar transparent and pads the toolbar down by its height. */
    public static void adaptToolbar(Activity activity, View toolbar) {
        fitTitleBar(activity, toolbar);
    }

    public static void adjustTitleBar(Activity activity, View titleBar) {
        fitTitleBar(activity, titleBar);
    }

    public static void fitTitleBar(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and system bar backgrounds are drawn, or the transparent
        // colour set next is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // ORs the flags in so the decor's existing ones stay; LAYOUT_FULLSCREEN draws the content
        // under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int statusBarHeight = getStatusBarHeight(activity);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        // Only fixed heights grow: MATCH_PARENT and WRAP_CONTENT are negative, and a wrapped bar
        // grows through the padding. A 144 px bar with a 72 px status bar becomes 216 px.
        if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
            titleBar.getLayoutParams().height += statusBarHeight;
        }
    }

    /** Dark status bar icons, for light title bars. */
    public static void setLightMode(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Light status bar icons, for dark title bars. */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimen, and then nothing is padded.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
