package com.meituan.android.common.horn;

import android.content.Context;

import com.meituan.android.common.horn2.Horn2Impl;
import com.meituan.android.common.horn2.HornRefactorRevert;

import java.util.Map;

/**
 * Remote config by key, the app's entry to Horn's engine: a key's config is fetched from the config
 * service and kept on disk; a callback registered for a key hears the cached config and then the
 * service's. The engine's current logic serves it, the older one when the app left the stop file
 * (horn/stop) that turns the current one off.
 */
public class Horn {
    private static volatile IHorn impl;

    /** The name of the config file of this instance (HornFactory keeps one per name). */
    public final String fileName;

    public Horn(String fileName) {
        this.fileName = fileName;
    }

    private static IHorn impl(Context context) {
        IHorn horn = impl;
        if (horn == null) {
            synchronized (Horn.class) {
                horn = impl;
                if (horn == null) {
                    boolean stopped = context != null && HornRefactorRevert.getStopFile(context).exists();
                    horn = stopped ? new HornOldImpl() : new Horn2Impl();
                    impl = horn;
                }
            }
        }
        return horn;
    }

    private static IHorn impl() {
        return impl(null);
    }

    public static void init(Context context) {
        impl(context).initContext(context);
    }

    public static void init(Context context, HornConfiguration config) {
        if (config == null) {
            init(context);
        } else {
            impl(context).initContext(context, config);
        }
    }

    public static void register(String key, HornCallback callback) {
        impl().register(key, callback);
    }

    public static void register(String key, HornCallback callback, Map<String, Object> params) {
        impl().register(key, callback, params);
    }

    public static void accessCache(String key, HornCallback callback) {
        impl().accessCache(key, callback);
    }

    public static String accessCache(String key) {
        return impl().accessCache(key);
    }

    public static void debug(Context context, String key, boolean isDebug) {
        impl(context).debug(context, key, isDebug);
    }

    public static void preload(String... keys) {
        impl().preload(keys);
    }

    public static void setControlPeriod(boolean isActive) {
        impl().setControlPeriod(isActive);
    }
}
