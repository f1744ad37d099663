/*
 * Keeps two process-wide tables keyed by service interface: the implementation class chosen for
 * it, and the live instances created for it, stored by name. Every read and write synchronizes on
 * LOCK, so the check-then-put inside one method cannot interleave with another thread's.
 */
package com.drarevel.android.serviceloader;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ServiceCache {

    public static final Object LOCK = new Object();
    /**
     * Filled by both register methods, and a non-null entry here is what moves the facade off the
     * config-file path for that interface.
     */
    public static Map<Class<? extends IProvider>, Class<? extends IProvider>> implClasses = new HashMap<>();
    public static Map<Class<? extends IProvider>, Map<Object, IProvider>> providers = new HashMap<>();

    public static Class<? extends IProvider> getImplementation(Class<? extends IProvider> clazz) {
        synchronized (LOCK) {
            return implClasses.get(clazz);
        }
    }

    public static void registerImplementation(Class<? extends IProvider> std, Class<? extends IProvider> impl) {
        synchronized (LOCK) {
            implClasses.put(std, impl);
        }
    }

    public static <T extends IProvider> void registerProvider(Class<? extends IProvider> std, T provider, String name) {
        synchronized (LOCK) {
            // Registering an instance also records its runtime class, so later implementation
            // lookups skip the config file.
            implClasses.put(std, provider.getClass());
            // 未指定名称时以本类作为默认键
            Object key = TextUtils.isEmpty(name) ? ServiceCache.class : name;
            // The first provider for an interface creates its inner name map; later ones are added
            // to it, and a repeated key replaces the earlier instance.
            if (!providers.containsKey(std)) {
                Map<Object, IProvider> data = new HashMap<>();
                data.put(key, provider);
                providers.put(std, data);
            } else {
                providers.get(std).put(key, provider);
            }
        }
    }

    public static IProvider getProvider(Class<? extends IProvider> std, String name) {
        synchronized (LOCK) {
            // Must pick the key exactly as registerProvider does, so a null or empty name reaches
            // the same default entry.
            Object key = TextUtils.isEmpty(name) ? ServiceCache.class : name;
            return providers.containsKey(std) && providers.get(std).containsKey(key) ? providers.get(std).get(key) : null;
        }
    }
}
