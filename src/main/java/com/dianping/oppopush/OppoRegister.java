package com.dianping.oppopush;

/**
 * The OPPO push channel's app key and secret; the channel registers only where the vendor
 * service is present.
 */
public class OppoRegister {
    public final String appKey;
    public final String appSecret;

    public OppoRegister(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
