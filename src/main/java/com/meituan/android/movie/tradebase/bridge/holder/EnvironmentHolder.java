/*
 * Lazily loads one IEnvironment through the service loader and caches it in a volatile static
 * field, using double-checked locking.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

public final class EnvironmentHolder {

    public static volatile IEnvironment instance;

    /**
     * @param context 用于加载服务的 Context
     * @return IEnvironment
     */
    public static IEnvironment getEnvironment(Context context) {
        // A null context skips loading and returns whatever is cached, which is null until some
        // call passes a non-null context. Unlike the other holders, the context is passed as is,
        // not as its application context.
        if(instance == null && context != null) {
            synchronized (EnvironmentHolder.class) {
                if(instance == null) {
                    instance = ServiceLoaderFacade.load(context,IEnvironment.class);
                }
            }
        }
        return instance;
    }
}
