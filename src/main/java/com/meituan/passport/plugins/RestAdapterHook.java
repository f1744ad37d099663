package com.meituan.passport.plugins;

/** The host app's maker of passport's HTTP APIs: one implementation of the API interface given. */
public abstract class RestAdapterHook {
    public abstract <T> T create(Class<T> api);
}
