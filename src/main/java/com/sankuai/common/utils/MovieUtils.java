package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;

import com.drarevel.utils.MovieIntents;
import com.sankuai.common.views.CommonDialogBuilder;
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

    public static boolean isNetworkAvailableForWish() {
        return isNetworkAvailable();
    }

    /**
     * A wish count is shown only above 50.
     */
    public static boolean isShowWishNumOver50(long wishNum) {
        return wishNum > 50;
    }

    /**
     * The count as text: below ten thousand as is, else in units of ten thousand with one decimal.
     */
    public static String getWishFormatNum(long num) {
        String[] parts = getWishFormatNumArray(num);
        return parts[0] + parts[1];
    }

    /**
     * The count split into its number and its unit ("" or "万").
     */
    public static String[] getWishFormatNumArray(long num) {
        if (num < 10000) {
            return new String[]{String.valueOf(num), ""};
        }
        String value = String.format(java.util.Locale.US, "%.1f", num / 10000.0d);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return new String[]{value, "万"};
    }

    public static boolean checkMobilePhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static void setTextIfNullUseEmptyStr(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setTextIfNullHide(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public static int getStringLengthWithoutSpace(String text) {
        return text == null ? 0 : text.replaceAll("\\s", "").length();
    }

    /**
     * The colour written in color, or defaultColor where it is empty or not a colour.
     */
    public static int parseColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(defaultColor);
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isApiHigherThanNineteen() {
        return Build.VERSION.SDK_INT > 19;
    }

    public static boolean isArmCpu() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return abi.startsWith("arm");
    }

    /**
     * True where external storage is not mounted or has no room left.
     */
    public static boolean isSdcardFull(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || context.getExternalCacheDir() == null) {
            return true;
        }
        StatFs statFs = new StatFs(context.getExternalCacheDir().getAbsolutePath());
        return statFs.getAvailableBytes() <= 0;
    }

    /**
     * Widens the area of view that takes touches by the given pixels, through its parent.
     */
    public static void expandClickArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /**
     * A dialog of the app's style, not yet shown: empty texts and a 0 icon are left out; the
     * negative action also runs when the dialog is cancelled.
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, CharSequence title, CharSequence message, int icon, CharSequence positive, CharSequence negative, Runnable positiveAction, Runnable negativeAction) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveAction);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.getDialog().addButton(negative, negativeAction);
        }
        builder.setNegativeButton(negativeAction);
        return builder;
    }

    /**
     * As above, with the button texts given as string resources (0 for none).
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, CharSequence title, CharSequence message, int icon, int positive, int negative, Runnable positiveAction, Runnable negativeAction) {
        return showDrarevelDialog(context, title, message, icon, positive != 0 ? context.getString(positive) : null,
                negative != 0 ? context.getString(negative) : null, positiveAction, negativeAction);
    }

    /**
     * As above, with every text given as a string resource (0 for none).
     */
    public static CommonDialogBuilder showDrarevelDialog(Context context, int title, int message, int icon, int positive, int negative, Runnable positiveAction, Runnable negativeAction) {
        return showDrarevelDialog(context, title != 0 ? context.getString(title) : null, message != 0 ? context.getString(message) : null,
                icon, positive, negative, positiveAction, negativeAction);
    }

    /**
     * An intent that opens url in the app's own web page.
     */
    public static Intent createIntentGoWebUrl(Context context, String url) {
        Intent intent = MovieIntents.openWebUrl(url);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public static void goWebUrl(Context context, String url) {
        MovieIntents.startIntent(context, createIntentGoWebUrl(context, url));
    }
}
