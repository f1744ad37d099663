package com.meituan.android.common.unionid.oneid.network;

/**
 * Holds the call factory that the one-id requests go through.
 */
public final class NewStatisticsApiRetrofit {
    private static volatile Object callFactory;

    private NewStatisticsApiRetrofit() {
    }

    public static void release() {
        callFactory = null;
    }

    public static void setCallFactory(Object factory) {
        callFactory = factory;
    }
}
