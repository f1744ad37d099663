package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The JS promises of pages opened for their result, one per activity that opened them: the page
 * router registers the promise before it opens the page, and the result that the activity gets
 * back settles it (result code and the page's "resultData"). A later registration for the same
 * activity takes the place of the earlier one.
 */
public final class ActivityPromiseRegistry {
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_RESULT_DATA = "resultData";

    private static final Map<Activity, Promise> PROMISES = new WeakHashMap<>();

    private ActivityPromiseRegistry() {
    }

    public static synchronized void register(Activity activity, Promise promise) {
        if (activity == null || promise == null) {
            return;
        }
        PROMISES.put(activity, promise);
    }

    public static synchronized Promise unregister(Activity activity) {
        return activity == null ? null : PROMISES.remove(activity);
    }

    /**
     * Settles the promise that the activity registered with the page's result; false when the
     * activity has none.
     */
    public static boolean resolve(Activity activity, int resultCode, Intent data) {
        Promise promise = unregister(activity);
        if (promise == null) {
            return false;
        }
        WritableMap result = Arguments.createMap();
        result.putInt(KEY_RESULT_CODE, resultCode);
        result.putString(KEY_RESULT_DATA, data == null ? null : data.getStringExtra(KEY_RESULT_DATA));
        promise.resolve(result);
        return true;
    }
}
