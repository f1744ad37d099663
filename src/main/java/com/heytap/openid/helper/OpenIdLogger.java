/*
 * Debug-gated logging helpers: when debugEnabled is set, each method builds an "OpenID-" prefixed
 * tag, and the message or throwable is never used.
 */
package com.heytap.openid.helper;

public final class OpenIdLogger {
    static final String TAG = "HeyTapID";
    /**
     * Off by default; being public and static, one assignment switches it for every caller.
     */
    public static boolean debugEnabled = false;

    // Only the prefixed tag is built; nothing is written out.
    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            new StringBuilder("OpenID-").append(tag);
        }
    }

    public static void logWarn(String tag, String message) {
        if (debugEnabled) {
            new StringBuilder("OpenID-").append(tag);
        }
    }

    public static void logException(String tag, Throwable throwable) {
        if (debugEnabled) {
            new StringBuilder("OpenID-").append(tag);
        }
    }
}
