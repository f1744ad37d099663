package com.sankuai.meituan.account.activity;

import android.content.Context;
import android.util.Log;

/**
 * The account screens' page tracker: each screen's lifecycle step is logged under its page name
 * (the started page with its GA parameters), and so are their events and the signed-in user.
 */
public final class Analytics {
    private static final String TAG = "AccountAnalytics";
    private static volatile Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void onActivityCreate(Context context) {
        Log.d(TAG, "create " + context.getClass().getSimpleName());
    }

    public void onActivityStart(Context context, String pageName) {
        Log.d(TAG, "start " + pageName);
    }

    public void onActivityResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public void onActivityPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public void onActivityStop(Context context) {
        Log.d(TAG, "stop " + context.getClass().getSimpleName());
    }

    public void track(String event) {
        Log.d(TAG, "event " + event);
    }

    /** An event with its parameters (name, value, name, value, ...). */
    public void trackWithParams(String event, String[] params) {
        StringBuilder text = new StringBuilder(event);
        for (int i = 0; i + 1 < params.length; i += 2) {
            text.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(params[i + 1]);
        }
        Log.d(TAG, "event " + text);
    }

    public void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }
}
