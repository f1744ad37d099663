/*
 * Each callback computes the activity's key with AppUtil.generatePageInfoKey and looks up
 * everything else by that key in Statistics. Because the page name is looked up again in every
 * callback, a resetPageName made after creation changes the name written on resume and pause but
 * not the name given to PageInfoManager at creation. The started, stopped, save-state and
 * destroyed callbacks do nothing.
 */
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;

/**
 * Writes a page's view on resume and its disappearance on pause to the page's channel, with the
 * page name and params that Statistics holds for it, unless auto PV/PD is disabled for the page.
 */
public class StatisticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Falls back to the activity's full class name when Statistics holds no name for the key, as
     * before any resetPageName call for the page.
     */
    private static String pageName(Activity activity, String key) {
        String name = Statistics.pageNameOf(key);
        return name != null ? name : activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String key = AppUtil.generatePageInfoKey(activity);
        // Passes the name as it stands at creation; the page is registered even if its auto PV and
        // PD are disabled.
        PageInfoManager.getInstance().addPageInfo(key, pageName(activity, key));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String key = AppUtil.generatePageInfoKey(activity);
        if (!Statistics.isAutoPvDisabled(key)) {
            // channelNameOf gives null for a page with no default channel name set, and getChannel
            // then uses the "default" channel; valLabOf may likewise be null, giving a record with
            // no lab.
            Statistics.getChannel(Statistics.channelNameOf(key)).writePageView(key, pageName(activity, key), Statistics.valLabOf(key));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String key = AppUtil.generatePageInfoKey(activity);
        if (!Statistics.isAutoPdDisabled(key)) {
            // Same lookups as on resume, so a page's view and disappearance go to the same channel
            // unless its channel name changed in between.
            Statistics.getChannel(Statistics.channelNameOf(key)).writePageDisappear(key, pageName(activity, key), Statistics.valLabOf(key));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
