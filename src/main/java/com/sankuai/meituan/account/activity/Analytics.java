package com.sankuai.meituan.account.activity;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * The account screens' page tracker: each started screen's page name (with its GA parameters) is
 * kept from onActivityStart until onActivityStop, and its visible time is logged when it stops.
 */
public final class Analytics {
    private static final String TAG = "AccountAnalytics";
    private static volatile Analytics instance;

    private String currentPage;
    private long pageStart;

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

    public synchronized void onActivityStart(Context context, String pageName) {
        currentPage = pageName;
        pageStart = SystemClock.elapsedRealtime();
    }

    public void onActivityResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public void onActivityPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public synchronized void onActivityStop(Context context) {
        if (currentPage != null) {
            Log.d(TAG, currentPage + " shown " + (SystemClock.elapsedRealtime() - pageStart) + " ms");
            currentPage = null;
        }
    }
}
