/*
 * Each public entry fills an OpenPageOption and hands it to open(), which checks the url and a
 * context to start from, lets buildIntent turn url, data and option into an Intent, and starts it
 * for a result when there is an activity and the option asks for one, otherwise as a plain start.
 * Every failure goes through fail(): a caller's ResultCallback gets the error code with the url,
 * and without a callback the error is only logged. openUrlWithResult also listens for the activity
 * result with its request code and hands it to ActivityPromiseRegistry.
 */
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.container.ActivityPromiseRegistry;
import com.meituan.android.mrn.module.utils.ResultCallback;
import com.meituan.android.mrn.utils.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * What MRN's page router does for a page's JS: opens a link (the page's data as the link's query
 * parameters, which an MRN page reads as its launch options), opens one for its result (the
 * result settles the promise that the caller registered in ActivityPromiseRegistry), starts,
 * closes, sets the result of the current page and writes a mail.
 */
public class PageRouterImpl {
    public static final String ERROR_INVALID_URL = "E_INVALID_URL";
    public static final String ERROR_NO_ACTIVITY = "E_NO_ACTIVITY";
    public static final String ERROR_ACTIVITY_NOT_FOUND = "E_ACTIVITY_NOT_FOUND";
    public static final String EXTRA_DATA = "data";

    public void openUrl(Activity activity, ReactContext context, String url, ReadableMap data, OpenPageOption option) {
        OpenPageOption openOption = option;
        // With no option given the page opens as a plain start; data from JS is turned into a
        // JSONObject so buildIntent can write it as query parameters, and with no callback any
        // failure is only logged.
        if (openOption == null) {
            openOption = new OpenPageOption();
            openOption.isForResult = false;
        }
        open(activity, context, url, data == null ? null : new JSONObject(data.toHashMap()), openOption, null);
    }

    /**
     * Opens the link for its result with the options in {@code customData} (OpenPageOption's
     * fields); the result that the activity gets back settles the promise registered for it.
     */
    public void openUrlWithResult(Activity activity, final ReactContext context, String url, JSONObject data, JSONObject customData, ResultCallback callback) {
        // With no customData, or none that parses, a default option is used.
        OpenPageOption option = customData == null ? null : JsonUtils2.fromJson(customData.toString(), OpenPageOption.class);
        if (option == null) {
            option = new OpenPageOption();
        }
        // Set whatever customData says, since the result listener below only makes sense for a
        // start for result.
        option.isForResult = true;
        // Checked here because open() would otherwise fall back on the React context and start the
        // page in a new task, and no result would ever come back.
        if (activity == null) {
            fail(callback, ERROR_NO_ACTIVITY, new IllegalStateException("no current activity"), url);
            return;
        }
        if (!open(activity, context, url, data, option, callback)) {
            // The start failed, so the promise the caller registered for this activity is dropped
            // instead of waiting forever.
            ActivityPromiseRegistry.unregister(activity);
            return;
        }
        final int requestCode = option.requestCode;
        // Without a React context no listener is added, so nothing in this method settles the
        // promise.
        if (context != null) {
            context.addActivityEventListener(new BaseActivityEventListener() {
                @Override
                public void onActivityResult(Activity resultActivity, int code, int resultCode, Intent intent) {
                    // Results of other requests pass by; the listener stays until its own request
                    // code comes back.
                    if (code != requestCode) {
                        return;
                    }
                    // Removed first so a later result with the same request code cannot settle the
                    // promise a second time.
                    context.removeActivityEventListener(this);
                    ActivityPromiseRegistry.resolve(resultActivity, resultCode, intent);
                }
            });
        }
    }

    /**
     * Unlike openUrl, the data string travels as an intent extra under "data", not as query
     * parameters.
     */
    public void startActivity(Activity activity, ReactContext context, String url, String data) {
        OpenPageOption option = new OpenPageOption();
        option.isForResult = false;
        startWithData(activity, context, url, data, option);
    }

    public void startActivityForResult(Activity activity, ReactContext context, String url, String data, int requestCode) {
        OpenPageOption option = new OpenPageOption();
        // Only the request code is set; whether the page starts for a result depends on
        // OpenPageOption's own default for isForResult.
        option.requestCode = requestCode;
        startWithData(activity, context, url, data, option);
    }

    public void close(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** The result that the current page hands back to the page that opened it. */
    public void setResult(Activity activity, String data) {
        if (activity == null) {
            return;
        }
        // The extra key is ActivityPromiseRegistry's, and the result is always RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(ActivityPromiseRegistry.KEY_RESULT_DATA, data);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public void go(Activity activity, ReactContext context, String url) {
        OpenPageOption option = new OpenPageOption();
        option.isForResult = false;
        // No data and no callback: the url opens as it is and a failure is only logged.
        open(activity, context, url, null, option, null);
    }

    public void sendMail(Activity activity, ReactContext context, String mail) {
        Context starter = activity != null ? activity : context;
        if (starter == null || TextUtils.isEmpty(mail)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
        if (activity == null) {
            // A start from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            starter.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.facebook.common.logging.FLog.e("MRNPageRouter", "sendMail: no mail app", e);
        }
    }

    /**
     * Puts the string into the option's extras, replacing any value already under "data".
     */
    private void startWithData(Activity activity, ReactContext context, String url, String data, OpenPageOption option) {
        if (option.extraParams == null) {
            option.extraParams = new java.util.HashMap<>();
        }
        option.extraParams.put(EXTRA_DATA, data);
        open(activity, context, url, null, option, null);
    }

    private boolean open(Activity activity, Context context, String url, JSONObject data, OpenPageOption option, ResultCallback callback) {
        // The activity is preferred; the React context is only the fallback for a plain start.
        Context starter = activity != null ? activity : context;
        if (TextUtils.isEmpty(url)) {
            fail(callback, ERROR_INVALID_URL, new IllegalArgumentException("url is empty"), url);
            return false;
        }
        if (starter == null) {
            fail(callback, ERROR_NO_ACTIVITY, new IllegalStateException("no context"), url);
            return false;
        }
        Intent intent = buildIntent(starter, url, data, option);
        try {
            // A start for result needs an activity, so without one the page is started plainly
            // even when isForResult is true.
            if (activity != null && option.isForResult) {
                activity.startActivityForResult(intent, option.requestCode);
            } else {
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                starter.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            fail(callback, ERROR_ACTIVITY_NOT_FOUND, e, url);
            return false;
        }
    }

    private Intent buildIntent(Context context, String url, JSONObject data, OpenPageOption option) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = data.opt(key);
                // JS numbers come as doubles: a whole one is written without its ".0"
                builder.appendQueryParameter(key, value instanceof Number ? numberText((Number) value) : String.valueOf(value));
            }
        }
        Uri uri = builder.build();
        Intent intent = new Intent(TextUtils.isEmpty(option.action) ? Intent.ACTION_VIEW : option.action);
        // setData alone leaves the intent without a MIME type; setDataAndType sets both together.
        if (TextUtils.isEmpty(option.type)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, option.type);
        }
        if (!TextUtils.isEmpty(option.category)) {
            intent.addCategory(option.category);
        }
        // Without an explicit package name the app's own package is used.
        String packageName = TextUtils.isEmpty(option.packageName) ? context.getPackageName() : option.packageName;
        // An explicit class name wins, and limitToPackage is then not looked at.
        if (!TextUtils.isEmpty(option.className)) {
            intent.setClassName(packageName, option.className);
        } else if (option.limitToPackage) {
            intent.setPackage(packageName);
        }
        if (option.extraParams != null) {
            intent.putExtras(JsonUtils2.toBundle(option.extraParams));
        }
        return intent;
    }

    /**
     * numberToString throws for NaN and infinite values, which then come out as "NaN" or
     * "Infinity".
     */
    private static String numberText(Number number) {
        try {
            return JSONObject.numberToString(number);
        } catch (JSONException e) {
            return String.valueOf(number);
        }
    }

    private static void fail(ResultCallback callback, String errorCode, Throwable error, String url) {
        if (callback == null) {
            // Without a callback the error code and url go to the log only.
            com.facebook.common.logging.FLog.e("MRNPageRouter", errorCode + ": " + url, error);
            return;
        }
        JSONObject errorData = new JSONObject();
        try {
            // A null url removes the key instead of throwing, leaving errorData empty.
            errorData.put("url", url);
        } catch (JSONException ignored) {
        }
        callback.onError(errorCode, error, errorData);
    }
}
