/*
 * Routes A/B test log lines to a single replaceable sink, which initialize sets to one that writes
 * through Logan. logInfo and logEvent both funnel into dispatchLog, which prefixes the tag. While
 * no sink is installed, dispatchLog drops the message, so anything logged before initialize is
 * silently lost.
 */
package com.sankuai.meituan.abtestv2.core;

import com.dianping.networklog.Logan;

/**
 * 轻量级日志聚合器，负责将日志分发到外部接入点。
 */
public final class ABTestLogger {

    public static Logger2 logger;

    public static boolean pendingInit = false;

    /**
     * 初始化默认打印实现。
     */
    public static void initialize(boolean debuggable) {
        installDefaultLogger();
        pendingInit = false;
    }

    private static void installDefaultLogger() {
        setLogger(new Logger2() {
            @Override
            public void write(String tag, String message) {
                // Joins tag and message into one line, e.g. "【ABTest】HornConfig -> parseConfig:
                // {...}".
                Logan.w(tag + " -> " + message, 3);
            }
        });

    }

    public static void logInfo(String tag, String message) {
        dispatchLog(tag, message);
    }

    public static void logEvent(String tag, String message){
        dispatchLog(tag, message);
    }

    private static void dispatchLog(String tag, String message) {
        // For example, tag "HornConfig" becomes "【ABTest】HornConfig".
        String finalTag = "【ABTest】" + tag;
        if (logger != null) {
            logger.write(finalTag, message);
        }
    }

    private static void setLogger(Logger2 logger2) {
        ABTestLogger.logger = logger2;
    }

    /**
     * 日志回调接口
     */
    public interface Logger2 {
        /**
         * 日志输出
         *
         * @param tag     日志标签，已经自动添加统一前缀
         * @param message 日志内容
         */
        void write(String tag, String message);
    }
}
