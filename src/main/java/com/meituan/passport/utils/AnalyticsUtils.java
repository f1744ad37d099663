/*
 * Each method keys its event by the fragment's page and writes it to the passport channel:
 * sendEvent as a model view with its values, sendClick as a model click with no values.
 */
package com.meituan.passport.utils;

import androidx.fragment.app.Fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

/**
 * Sends the sign-in screens' view and click events on the passport channel.
 */
public final class AnalyticsUtils {
    private static final String CHANNEL = "passport";

    private AnalyticsUtils() {
    }

    public static void sendEvent(Fragment fragment, String bid, String cid, Map<String, Object> lab) {
        // The channel takes the values before the cid, the reverse of this method's parameter
        // order.
        Statistics.getChannel(CHANNEL).writeModelView(AppUtil.generatePageInfoKey(fragment), bid, lab, cid);
    }

    public static void sendClick(Fragment fragment, String bid, String cid) {
        Statistics.getChannel(CHANNEL).writeModelClick(AppUtil.generatePageInfoKey(fragment), bid, null, cid);
    }
}
