package com.dianping.networklog.cache;

/**
 * The upload hosts that the app sets for the log, for production and beta; empty means the
 * client's built-in host.
 */
public final class LoganHostConfig {
    private static volatile String host = "";
    private static volatile String betaHost = "";

    private LoganHostConfig() {
    }

    public static String getHost() {
        return host;
    }

    public static String getBetaHost() {
        return betaHost;
    }

    public static void setHost(String value) {
        host = value == null ? "" : value;
    }

    public static void setBetaHost(String value) {
        betaHost = value == null ? "" : value;
    }
}
