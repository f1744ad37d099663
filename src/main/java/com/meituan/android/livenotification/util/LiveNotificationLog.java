/*
 * Prefixes each message with a fixed tag and writes it through Logan.w, catching any Throwable so
 * a logging failure never reaches the caller.
 */
package com.meituan.android.livenotification.util;

import com.dianping.networklog.Logan;

import java.util.Locale;

public final class LiveNotificationLog {
    public static void log(String log) {
        try {
            Logan.w(String.format(Locale.CHINA, "%s--%s", "live-notification-tag", log), 3);
        } catch (Throwable t) {

        }
    }
}
