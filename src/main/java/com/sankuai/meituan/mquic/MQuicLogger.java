/*
 * Sends QUIC log lines to the tunnel log and to Logan, adding "QUIC/" to each tag. Debug and
 * network lines are written only while the static enabled flag is set. Warnings ignore the flag
 * and always go to Logan with the Java thread id, and also to the debug log when it is in debug
 * mode. Network lines carry the native thread id instead.
 */
package com.sankuai.meituan.mquic;

import com.dianping.networklog.Logan;

public final class MQuicLogger {
    /**
     * Global switch checked by logDebug and logNetwork; logWarn does not read it.
     */
    public static boolean enabled = false;

    private static String buildTag(String tag) {
        return "QUIC/" + tag;
    }

    public static void logDebug(String tag, String logStr) {
        if (!enabled) {
            return;
        }

        com.dianping.nvtunnelkit.log.TunnelLog.debug(buildTag(tag), logStr);
        return;

    }

    public static void logWarn(String tag, String logStr) {
        try {
            tag = buildTag(tag);
            if (com.dianping.nvtunnelkit.log.TunnelLog.isDebug()) {
                com.dianping.nvtunnelkit.log.TunnelLog.debug(tag, logStr);
            }

            // Any exception while formatting or writing is swallowed, so a warning never fails its
            // caller.
            Logan.w(String.format("%s %s", tag, formatWithThreadId(logStr)), 44);
        } catch (Exception e) {
            //ignore
        }
    }


    /**
     * Add tid info
     */
    private static String formatWithThreadId(String logStr) {
        StringBuilder threadInfo = new StringBuilder();
        threadInfo.append("tid: ");
        threadInfo.append(Thread.currentThread().getId());
        return "[" + threadInfo + "] --> " + logStr;
    }

    /**
     * Add native Tid
     */
    private static String formatWithNativeThreadId(String logStr) {
        StringBuilder threadInfo = new StringBuilder();
        threadInfo.append("nTid: ");
        threadInfo.append(android.os.Process.myTid());
        return "[" + threadInfo + "]: " + logStr;
    }

    public static void logNetwork(String logStr) {
        if (!enabled) {
            return;
        }

        com.dianping.nvtunnelkit.log.TunnelLog.info("QUIC-NET", formatWithNativeThreadId(logStr));
    }
}
