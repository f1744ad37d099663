package com.meituan.android.paycommon.lib.config;

/**
 * The host app's settings for the pay SDK: the extra that the host adds to the pay requests,
 * none unless it sets one.
 */
public final class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();
    private String requestExtra;

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getRequestExtra() {
        return requestExtra;
    }
}
