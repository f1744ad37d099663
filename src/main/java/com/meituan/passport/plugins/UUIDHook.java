package com.meituan.passport.plugins;

import rx.Observable;

/** The host app's device id, handed once it is known. */
public abstract class UUIDHook {
    public abstract Observable<String> getUuid();
}
