package com.meituan.msi.api.authorize;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission states the authorize APIs report.
 */
public final class AuthorizeApi {
    private AuthorizeApi() {
    }

    /**
     * Whether the app may draw floating windows over other apps (always so before Android M).
     */
    public static boolean isAlertWindowAuthorized(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
