package com.meituan.msi.util.text;

import android.text.TextUtils;

/**
 * Text checks of the MSI entry points.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /**
     * No API permission table is loaded here (the container's configuration isn't shipped), so no
     * app is granted an API.
     */
    public static boolean checkPermission(String apiName, String appId, int ignoreCount) {
        return false;
    }

    /**
     * The app id without surrounding blanks; empty for null.
     */
    public static String normalize(String appId) {
        return appId == null ? "" : appId.trim();
    }

    /**
     * True for text that holds more than blanks.
     */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }
}
