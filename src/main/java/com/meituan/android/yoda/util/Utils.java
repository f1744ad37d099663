package com.meituan.android.yoda.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Yoda's shared helpers: resources through the application context that {@link #init} keeps,
 * dp/sp conversion, number parsing and checks, the SDK's local errors, and snackbars.
 */
public final class Utils {
    /** Code of the errors that the SDK makes itself (not sent by the server). */
    public static final int LOCAL_ERROR_CODE = -1;

    private static final Pattern PURE_NUMBER = Pattern.compile("[0-9]+");
    private static final Pattern CN_PHONE = Pattern.compile("1[0-9]{10}");
    private static final Pattern PHONE = Pattern.compile("[0-9]{4,20}");

    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /** The SDK's version, as the verify requests report it. */
    public static String getSDKVersion() {
        return com.meituan.android.yoda.YodaConfirm.getVersion();
    }

    public static String getString(int resId) {
        return sContext == null ? "" : sContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sContext == null ? "" : sContext.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return sContext == null ? 0 : ContextCompat.getColor(sContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return sContext == null ? null : ContextCompat.getDrawable(sContext, resId);
    }

    public static float getDimension(int resId) {
        return sContext == null ? 0 : sContext.getResources().getDimension(resId);
    }

    private static float density() {
        return sContext == null ? 1f : sContext.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(float dp) {
        return dp * density();
    }

    /** dp in whole pixels, rounded up. */
    public static int dpUpper2px(float dp) {
        return (int) Math.ceil(dp2px(dp));
    }

    /**
     * A "#RRGGBB" colour at the given opacity, 1 being opaque and 0 clear; -1 when the text is no
     * colour.
     */
    public static int transBaseColor(String color, int alpha) {
        try {
            int rgb = android.graphics.Color.parseColor(color) & 0xFFFFFF;
            return (Math.max(0, Math.min(alpha, 1)) * 0xFF) << 24 | rgb;
        } catch (Exception e) {
            return -1;
        }
    }

    public static float sp2px(float sp) {
        float scaled = sContext == null ? 1f : sContext.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaled;
    }

    /** The view's {@code yoda_switch} attribute (off when absent): whether it takes the SDK's own styling. */
    public static boolean isSwitchOn(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return false;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YodaXmlConfig);
        try {
            return array.getBoolean(R.styleable.YodaXmlConfig_yoda_switch, false);
        } finally {
            array.recycle();
        }
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isPureNumber(CharSequence value) {
        return !TextUtils.isEmpty(value) && PURE_NUMBER.matcher(value).matches();
    }

    /** Mainland numbers (country code 86) are 11 digits starting with 1; others 4 to 20 digits. */
    public static boolean isPhoneNumValid(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String number = phone.replace(" ", "");
        if (TextUtils.isEmpty(countryCode) || "86".equals(countryCode)) {
            return CN_PHONE.matcher(number).matches();
        }
        return PHONE.matcher(number).matches();
    }

    public static String byte2String(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String urlEncodeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The environment tag of the verification pages outside the test environments. */
    public static String getDynamicNetName() {
        return Consts.NET_TAG_ONLINE;
    }

    /** Appends the SDK's primary colour (as #RRGGBB, encoded) when the host has set one. */
    public static String buildUrlWithThemeColor(String url) {
        if (url == null || !com.meituan.android.yoda.config.ui.UIConfigEntrance.get().hasTransPrimaryColor()) {
            return url;
        }
        String color = String.format("#%06X", 0xFFFFFF & com.meituan.android.yoda.config.ui.UIConfigEntrance.get().getPrimaryColor());
        return url + (url.contains("?") ? "&" : "?") + "yodaThemeColor=" + urlEncodeString(color);
    }

    public static String urlDecodeString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** Header values may not hold line breaks or other control characters; they are dropped. */
    public static String safeHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static Error getParseError() {
        return new Error(LOCAL_ERROR_CODE, getString(R.string.yoda_error_parse));
    }

    public static Error getCaptchaImageError() {
        return new Error(LOCAL_ERROR_CODE, getString(R.string.yoda_error_captcha_image));
    }

    public static Error getContextError() {
        return new Error(LOCAL_ERROR_CODE, getString(R.string.yoda_error_context));
    }

    public static Error getThrowableError(Throwable throwable) {
        String message = throwable == null ? null : throwable.getMessage();
        return new Error(LOCAL_ERROR_CODE, TextUtils.isEmpty(message) ? getString(R.string.yoda_error_net) : message);
    }

    /** The error a transport reported (a throwable, or its text) as the verify SDK's error. */
    public static Error getObjectError(Object error) {
        if (error == null || error instanceof Throwable) {
            return getThrowableError((Throwable) error);
        }
        String message = error.toString();
        return new Error(LOCAL_ERROR_CODE, TextUtils.isEmpty(message) ? getString(R.string.yoda_error_net) : message);
    }

    public static void showSnackbar(Activity activity, int resId) {
        if (activity != null) {
            showSnackbar(activity, activity.getString(resId));
        }
    }

    public static void showSnackbar(Activity activity, String text) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        new SnackbarBuilder(activity, text, -1).show();
    }

    public static void showSnackbar(View view, int resId) {
        if (view != null) {
            showSnackbar(view, view.getContext().getString(resId));
        }
    }

    public static void showSnackbar(View view, String text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        new SnackbarBuilder(view, text, -1).show();
    }

    /**
     * The activities of the activity's task as class names, bottom first ([] when the system tells
     * nothing of the task).
     */
    public static List<String> getStackActivityList(Activity activity) {
        List<String> result = new ArrayList<>();
        ActivityManager manager = activity == null ? null : (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return result;
        }
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info == null || info.id != activity.getTaskId()) {
                continue;
            }
            if (info.baseActivity != null) {
                result.add(info.baseActivity.getClassName());
            }
            if (info.topActivity != null && !info.topActivity.equals(info.baseActivity)) {
                result.add(info.topActivity.getClassName());
            }
        }
        return result;
    }
}
