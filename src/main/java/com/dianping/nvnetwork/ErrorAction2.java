/*
 * RxJava error action that casts the emitted object to Throwable and forwards it, with the stored
 * probe callback, to NetworkProbe.notifyError.
 */
package com.dianping.nvnetwork;

import rx.functions.Action1;

public final class ErrorAction2 implements Action1 {
    public final NetworkProbe.ProbeCallback callback;

    public ErrorAction2(NetworkProbe.ProbeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object obj) {
        NetworkProbe.notifyError(this.callback, (Throwable) obj);
    }
}
