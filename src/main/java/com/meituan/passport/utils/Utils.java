package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.R;
import com.meituan.passport.bindphone.BindStep;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.pojo.request.BaseRequest;
import com.sankuai.meituan.navigation.Navigation;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Small helpers of the sign-in screens: texts, keyboard, installed apps, pages and navigation. */
public final class Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatString(Context context, int resId, Object[] args) {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        return ctx.getString(resId, args);
    }

    /** The theme's primary colour, which the sign-in toolbars tint their icons with. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            return value.data;
        }
        return 0xFF000000;
    }

    public static void hideKeyboard(Fragment fragment) {
        if (fragment != null) {
            hideSoftKeyboard(fragment.getActivity());
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A character outside ASCII, which counts twice towards a name's length. */
    public static boolean isWideChar(char c) {
        return c > 0x7F;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the hint in its own text size (sp), independent of the text's size. */
    public static void setHintWithSize(EditText editText, String hint, int sizeSp) {
        SpannableString text = new SpannableString(hint == null ? "" : hint);
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) AppContextHolder.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String listToString(List<?> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    private static boolean isInstalled(String packageName) {
        try {
            AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWechatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Moves the sign-in flow in the activity's fragment container to the bind step with that node name. */
    public static void navigate(FragmentActivity activity, String nodeName, Bundle args) {
        BindStep step = BindStep.fromNodeName(nodeName);
        View container = activity.findViewById(R.id.fragment_container);
        if (step == null || container == null) {
            return;
        }
        Navigation.findNavController(container).navigate(step.getNodeName(), step.getFragmentClass(), args);
    }

    /** Shows the bind step with that tag. */
    public static void showFragment(FragmentActivity activity, String tag, Bundle args) {
        if (activity != null) {
            navigate(activity, tag, args);
        }
    }

    /** Opens the page with the query parameters added. */
    public static void openUrl(Context context, String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the help page for a bind step, naming the third-party sign-in it came from. */
    public static void openHelpPage(Activity activity, BindStep step, String loginTypeName) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("step", step == null ? "" : step.getNodeName());
        params.put("loginType", loginTypeName);
        openUrl(activity, "https://account.example/help", params);
    }

    /** Closes the keyboard before the activity hands over to another screen. */
    public static void prepareActivity(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /** The agreement text of a page, with its links, for the operator named by type. */
    public static SpannableString buildAgreementText(Context context, String rawText, String operatorType) {
        return SpannableString.valueOf(rawText == null ? "" : rawText);
    }

    public static int getColor(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /** Reports a sign-in event with its tags. */
    public static void reportEvent(Context context, String name, Map<String, Object> tags) {
        Map<String, Object> values = tags == null ? new java.util.HashMap<String, Object>() : tags;
        LoginMonitor.reportEvent(name, values, 1.0, values);
    }

    /** The page type a login type is reported under when no fragment names it. */
    public static String getDefaultLoginPageType(String loginType) {
        String source = LoginTracker.getInstance().getLoginSource(loginType);
        return TextUtils.isEmpty(source) ? "-999" : source;
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Logs a failure under the class it happened in. */
    public static void logException(Class<?> where, Throwable throwable) {
        PassportLogger.logWarn(where == null ? "" : where.getName(), "exception", throwable == null ? "" : String.valueOf(throwable.getMessage()));
    }

    /** The country code of a stored phone number ("852-91234567"); mainland's 86 where it has none. */
    public static String getCountryCode(String phone) {
        int dash = phone == null ? -1 : phone.indexOf('-');
        return dash > 0 ? phone.substring(0, dash).replace("+", "") : "86";
    }

    /** The number of a stored phone number without its country code. */
    public static String getMobileNumber(String phone) {
        int dash = phone == null ? -1 : phone.indexOf('-');
        return dash > 0 ? phone.substring(dash + 1) : phone;
    }

    /** Moves the sign-in screen to the page of that type, with the arguments. */
    public static void jumpToPage(Activity activity, int pageType, Bundle args) {
        com.meituan.passport.RecommendHelper.getInstance().jumpToTarget(activity, pageType, args);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Whether a failure comes from the device's clock: the server's clock-error code, or a
     * certificate that the wrong date makes expired or not yet valid.
     */
    public static boolean isClockError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof com.meituan.passport.exception.ApiException
                    && ((com.meituan.passport.exception.ApiException) t).code == 101061) {
                return true;
            }
            if (t instanceof java.security.cert.CertificateExpiredException
                    || t instanceof java.security.cert.CertificateNotYetValidException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /** The colour the passport dialogs write their button text in: the theme's primary colour. */
    public static int getColor(Context context) {
        return getThemeColor(context);
    }

    /** The map as a JSON object; serializeNulls keeps the keys whose value is null. */
    public static String toJson(Map<String, Object> map, boolean serializeNulls) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create().toJson(map);
    }

    /** The extra data that an error carries, read as the given type; null when it has none. */
    public static <T> T parseData(com.meituan.passport.exception.ApiException exception, Class<T> type) {
        if (exception == null || TextUtils.isEmpty(exception.data)) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(exception.data, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The values of the named keys in an error's extra data (a JSON object): a key that it lacks, or
     * data that is no JSON object, maps to null.
     */
    public static java.util.HashMap<String, String> parseParams(String data, String... keys) {
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        com.google.gson.JsonObject json = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                json = new com.google.gson.JsonParser().parse(data).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            json = null;
        }
        for (String key : keys) {
            com.google.gson.JsonElement value = json == null ? null : json.get(key);
            values.put(key, value == null || value.isJsonNull() ? null : value.getAsString());
        }
        return values;
    }

    /** The colour a theme attribute names, black when the theme leaves it unset. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) {
                return androidx.core.content.ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        return 0xFF000000;
    }

    /** The colour a theme attribute names, the given colour when the theme leaves it unset. */
    public static int getAttrColorOrDefault(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) {
                return androidx.core.content.ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        return defaultColor;
    }

    /** Colours that show the first colour when the view is selected and the second otherwise. */
    public static android.content.res.ColorStateList getSelectedColors(int selectedColor, int normalColor) {
        return new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedColor, normalColor});
    }

    /** Text colours that show the first colour when the view is checked and the second otherwise. */
    public static android.content.res.ColorStateList getCheckedTextColors(int checkedColor, int normalColor) {
        return new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{checkedColor, normalColor});
    }

    /** The phone's carrier as the sign-in code request sends it: 0, none named (no carrier numbering is known). */
    public static int getCarrier() {
        return 0;
    }

    /** The business type that the sign-in code request sends: 0, the plain sign-in. */
    public static int getBizType() {
        return 0;
    }

    /** The business type of a request's code: the plain sign-in's, as no request shows another. */
    public static int getBizType(BaseRequest request) {
        return getBizType();
    }
}
