package com.meituan.android.common.locate.locator;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.reporter.ReporterPrefs;

/**
 * Where the locate requests go: the target that the location server's config names
 * ("locate_target"), else the V3 locate endpoint.
 */
public final class LocateRemoteConfig {
    private LocateRemoteConfig() {
    }

    public static String getTarget() {
        SharedPreferences sp = ReporterPrefs.getPreferences();
        String target = sp == null ? null : sp.getString("locate_target", null);
        return TextUtils.isEmpty(target) ? GearsLocatorV3.GEARS_URL : target;
    }
}
