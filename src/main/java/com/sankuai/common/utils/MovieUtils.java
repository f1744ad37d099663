package com.sankuai.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.movie.MovieApplication;

/**
 * Shared app helpers.
 */
public final class MovieUtils {
    private MovieUtils() {
    }

    /**
     * True only for internal test builds; this build is a published one.
     */
    public static boolean isUnPublishedVersion() {
        return false;
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setStatusBarTranslucent(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * As setStatusBarTranslucent, with dark status bar icons.
     */
    public static void setStatusBarFontDarkTranslucent(Window window) {
        if (window == null) {
            return;
        }
        setStatusBarTranslucent(window);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The network type last read: 0 none, 4 wifi, 1 mobile; -1 until first read. A connectivity
     * broadcast refreshes it through resetNetStatus.
     */
    private static volatile int netWorkType = -1;

    public static void resetNetStatus(ConnectivityManager manager) {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netWorkType = 0;
        } else {
            netWorkType = info.getType() == ConnectivityManager.TYPE_WIFI ? 4 : 1;
        }
    }

    public static int getNetWorkType() {
        if (netWorkType < 0) {
            resetNetStatus((ConnectivityManager) MovieApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        return netWorkType;
    }

    public static boolean isNetworkAvailable() {
        return getNetWorkType() != 0;
    }

    public static boolean isNetWorkWifi() {
        return getNetWorkType() == 4;
    }
}
