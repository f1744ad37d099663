/*
 * Stateless static helpers for pixel sizes, the keyboard, network and power state, and file paths.
 * Each helper that fetches a system service checks it for null. The network and screen checks then
 * answer false, getScreenSize falls back to the context's display metrics, and the keyboard calls
 * skip the input method step. The dp2px and dip2px methods and the keyboard name pairs only
 * delegate.
 */
package com.belvevex.live.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * The live module's screen, keyboard and network helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 10 dp at density 2.75 is 27.5,
     * plus 0.5 is 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Reads the system resources, so no context is needed; the value follows the system's display
     * metrics, not a context's.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getDisplayHeight() {
        return getScreenHeight();
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        }
        return size;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // isAvailable only says a network could be set up; isNetworkConnected below asks
        // isConnected, whether it is connected and can carry data.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True when the device is in an interactive state; also false when no PowerManager is
        // returned.
        return pm != null && pm.isInteractive();
    }

    /** Length of a text where each non-ASCII character (Chinese) counts two. */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Only chars below 128 count one: "ab中" gives 1 + 1 + 2 = 4, and a character outside
            // the BMP, being two chars, gives 4.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static boolean ensureDirectory(File dir) {
        // True when the directory already exists or mkdirs created it with its parents; false for
        // null or when creation fails, as when a file already holds that path.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static void showSoftInput(View view, Context context) {
        // The view is focused first because the input method shows the keyboard for the focused
        // view; SHOW_IMPLICIT marks the request as not an explicit one from the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(View view, Context context) {
        showSoftInput(view, context);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view.getWindowToken(), context);
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    public static void hideKeyboard(IBinder windowToken, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard even when the user opened it explicitly.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
