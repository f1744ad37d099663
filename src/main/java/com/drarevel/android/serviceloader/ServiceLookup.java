package com.drarevel.android.serviceloader;

import android.content.Context;

/**
 * 服务加载入口，转交 ServiceLoaderFacade
 */
public final class ServiceLookup {
    public static <I extends IProvider, R extends I> R getService(Context context, Class<I> service) {
        return ServiceLoaderFacade.load(context, service);
    }

    public static <I extends IProvider, R extends I> R getService(Context context, Class<I> service, boolean isAlwaysNew) {
        return ServiceLoaderFacade.load(context, service, isAlwaysNew);
    }
}
