package com.meituan.android.paycommon.lib.config;

/**
 * The host app's settings for the pay SDK: the extra that the host adds to the pay requests, and
 * the parameter sent with a card photo's upload; none unless it sets them.
 */
public final class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();
    private String requestExtra;
    private String cardPicUploadParam;

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getRequestExtra() {
        return requestExtra;
    }

    public String getCardPicUploadParam() {
        return cardPicUploadParam;
    }
}
