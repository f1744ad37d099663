/*
 * getActivity only defers to ActivityUtils.findActivity. getPlayOption answers false when no
 * ConnectivityManager is available, so a missing manager is treated as metered.
 */
package com.drarevel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 由 Context 找到所在的 Activity
 */
public final class ContextUtils {

    public static Activity getActivity(Context context) {
        return ActivityUtils.findActivity(context);
    }

    /**
     * 视频是否直接播放：当前网络不按流量计费时为 true
     */
    public static boolean getPlayOption(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && !manager.isActiveNetworkMetered();
    }
}
