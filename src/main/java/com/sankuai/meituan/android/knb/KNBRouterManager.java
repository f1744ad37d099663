package com.sankuai.meituan.android.knb;

import android.app.Activity;

import java.util.LinkedHashMap;

/**
 * Keeps the activities that show web pages, each under the URL it opened, in the order opened.
 */
public final class KNBRouterManager {
    private static final KNBRouterManager INSTANCE = new KNBRouterManager();

    private final LinkedHashMap<Activity, String> activities = new LinkedHashMap<>();

    private KNBRouterManager() {
    }

    public static KNBRouterManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(String url, Activity activity) {
        if (activity != null) {
            activities.put(activity, url);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

}
