/*
 * Static logging helper that writes tagged messages to Logan on request. Each trace overload joins
 * the fixed prefix, the tag, a space and the message, and the second overload also adds the
 * throwable's message. The line is written with Logan.w only when writeToFile is true. enableDebug
 * is a global switch read through isDebug.
 */
package com.meituan.android.yoda.model;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String LOG_PREFIX = "【YODA】";
    public static boolean enableDebug;

    private static boolean isDebug() {
        return enableDebug;
    }

    public static void trace(String tag, String msg, boolean writeToFile) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, new Byte(writeToFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ad9f61330024dd74ee02ed24960c65d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, new Byte(writeToFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ad9f61330024dd74ee02ed24960c65d7");
            return;
        }
        if (isDebug()) {
            StringBuilder append = new StringBuilder().append(LOG_PREFIX).append(tag);
        }
        // With writeToFile false the call returns here, so nothing is written.
        if (!writeToFile) {
            return;
        }
        // For example, tag "Pay" and msg "start" produce "【YODA】Pay start", passed with the
        // argument 3.
        Logan.w(LOG_PREFIX + tag + " " + msg, 3);
    }

    /**
     * The throwable must be non-null whenever debug is on or writeToFile is true, because
     * getMessage is called on it. A throwable with no message appends the text "null".
     */
    public static void trace(String tag, String msg, Throwable throwable, boolean writeToFile) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, throwable, new Byte(writeToFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "46a86f5ce0c398ef9de6cf29e9e1427a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, throwable, new Byte(writeToFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "46a86f5ce0c398ef9de6cf29e9e1427a");
            return;
        }
        if (isDebug()) {
            StringBuilder msgBuilder = new StringBuilder().append(LOG_PREFIX).append(tag);
            msgBuilder.append(msg).append(", throwable = ").append(throwable.getMessage());
        }
        if (!writeToFile) {
            return;
        }
        Logan.w(LOG_PREFIX + tag + " " + msg + ", throwable = " + throwable.getMessage(), 3);
    }
}
