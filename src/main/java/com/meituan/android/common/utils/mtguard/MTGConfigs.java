package com.meituan.android.common.utils.mtguard;

import com.meituan.android.common.utils.mtguard.network.MTGContentType;

/**
 * Where the security SDK's reporter posts its reports. No caller names the report server, so these
 * settings point at this machine's loopback backend; the timeout (seconds, for connect, read and
 * write) is OkHttp's own default.
 */
public final class MTGConfigs {
    public static volatile String host = "127.0.0.1";
    public static volatile int port = 80;
    public static volatile String scheme = "http";
    public static volatile String path = "/";
    public static volatile int timeOut = 10;
    /** The SDK's version name that reports carry; none is given. */
    public static volatile String mtgVN = "";

    private MTGConfigs() {
    }

    public static String getHost() {
        return host;
    }

    public static int getPort() {
        return port;
    }

    public static String getScheme() {
        return scheme;
    }

    public static String getPath() {
        return path;
    }

    public static int getTimeOut() {
        return timeOut;
    }

    public static String getMtgVN() {
        return mtgVN;
    }

    /**
     * The Content-Type header of a report body.
     */
    public static String getContentType(MTGContentType type) {
        return type == MTGContentType.application_json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
    }
}
