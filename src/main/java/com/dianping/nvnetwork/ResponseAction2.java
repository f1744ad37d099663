/*
 * RxJava success action that casts the emitted value to Response and hands it, with the stored
 * owner and callback, to NetworkProbe.notifyResponse, which calls handleResponse.
 */
package com.dianping.nvnetwork;

import rx.functions.Action1;

public final class ResponseAction2 implements Action1 {
    public final NetworkProbe owner;
    public final NetworkProbe.ProbeCallback callback;

    public ResponseAction2(NetworkProbe owner, NetworkProbe.ProbeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void call(Object obj) {
        NetworkProbe.notifyResponse(this.owner, this.callback, (Response) obj);
    }
}
