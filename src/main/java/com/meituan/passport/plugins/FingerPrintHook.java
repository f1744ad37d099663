package com.meituan.passport.plugins;

import rx.Observable;

/** The host app's device fingerprint that a verified sign-in sends along. */
public abstract class FingerPrintHook {
    public abstract Observable<String> getFingerPrint();
}
