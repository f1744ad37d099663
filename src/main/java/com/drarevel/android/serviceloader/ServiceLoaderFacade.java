/*
 * Returns an instance of a service interface, either one shared cached object or a fresh one per
 * call. The first lookup has no implementation class cached, so it builds the object through
 * ServiceRegistry's config file and records the class, or the instance, in ServiceCache. Later
 * lookups create objects by reflection from that class. A failure to create or init gives null
 * rather than an exception.
 */
package com.drarevel.android.serviceloader;

import android.content.Context;

/**
 * 服务加载
 */
public final class ServiceLoaderFacade {

    public static <I extends IProvider, R extends I> R load(Context context, Class<I> service) {
        return load(context, service, false);
    }

    public static <I extends IProvider, R extends I> R load(Context context, Class<I> service, boolean isAlwaysNew) {
        return loadService(context, service, null, isAlwaysNew);
    }

    @SuppressWarnings("unchecked")
    private static <I extends IProvider, R extends I> R loadService(Context context, Class<I> service, String name, boolean isAlwaysNew) {
        IProvider instance;
        Class<? extends IProvider> implClass = ServiceCache.getImplementation(service);
        if (implClass == null) {
            // 加载配置文件并创建实例，同时初始化并加入缓存
            instance = createFromConfig(context, service, null);
            if (instance == null) {
                // 加载失败 返回 null
                return null;
            }
            // For always-new callers only the class is cached, so the next call skips the config
            // file but still builds its own object.
            if (isAlwaysNew) {
                ServiceCache.registerImplementation(service, instance.getClass());
            } else {
                ServiceCache.registerProvider(service, instance, null);
            }
            return (R) instance;
        }
        // 直接创建
        if (isAlwaysNew) {
            // Fresh objects are initialized with the given context as is, while the config path
            // passes its application context.
            return (R) createInstance(context, implClass, null);
        }
        // 加载缓存
        instance = ServiceCache.getProvider(service, null);
        if (instance != null) {
            return (R) instance;
        }
        // 反射生成对象，并加入缓存
        instance = createInstance(context, implClass, null);
        if (instance == null) {
            // 加载失败 返回 null
            return null;
        }
        ServiceCache.registerProvider(service, instance, null);
        return (R) instance;
    }

    private static IProvider createInstance(Context context, Class<? extends IProvider> clazz, String name) {
        try {
            // Needs a public no-argument constructor; a missing one, or an exception from init,
            // ends in the catch.
            IProvider instance = clazz.newInstance();
            instance.init(context);
            return instance;
        } catch (Throwable th) {
            // 创建或初始化失败 返回 null
            return null;
        }
    }

    private static IProvider createFromConfig(Context context, Class<? extends IProvider> service, String implName) {
        try {
            // A null result from the registry makes init throw, which the catch turns into null.
            IProvider instance = ServiceRegistry.load(context, service);
            instance.init(context != null ? context.getApplicationContext() : null);
            return instance;
        } catch (Throwable th) {
            // 创建或初始化失败 返回 null
            return null;
        }
    }
}
