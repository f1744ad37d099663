package com.meituan.android.common.utils.mtguard.network;

/**
 * Posts one security report to a server; true when the request was queued.
 */
public interface IMTGReport {
    boolean post(String host, int port, String scheme, String path, MTGContentType mtgContentType,
                 String content, IResponseParser responseParser);
}
