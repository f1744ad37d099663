package com.meituan.android.mrn.holder;

/**
 * Makes the host services in force before the host app installs its own
 * (ServiceHolder.setInstance).
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static ServiceApi create() {
        return new ServiceApi() {
        };
    }
}
