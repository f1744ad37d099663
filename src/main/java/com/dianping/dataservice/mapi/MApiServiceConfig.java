package com.dianping.dataservice.mapi;

/**
 * Process-wide holder of the host's {@link MApiServiceProvider}: the app id, dpid and tokens that
 * the mapi layer reads. Null until the host sets one through {@link #init}.
 */
public final class MApiServiceConfig {
    private static volatile MApiServiceProvider provider;

    private MApiServiceConfig() {
    }

    public static void init(MApiServiceProvider serviceProvider) {
        provider = serviceProvider;
    }

    public static MApiServiceProvider getProvider() {
        return provider;
    }
}
