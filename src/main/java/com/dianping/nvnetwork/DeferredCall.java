/*
 * Adapts TransferInterceptor.callInterceptor to RxJava's Func0, so that Observable.defer runs the
 * wrapped Interceptor2 only on subscription, not when the chain is built.
 */
package com.dianping.nvnetwork;

import rx.functions.Func0;

public final class DeferredCall implements Func0 {

    public final TransferInterceptor owner;
    public final Interceptor2.Chain chain;

    public DeferredCall(TransferInterceptor owner, Interceptor2.Chain chain) {
        this.owner = owner;
        this.chain = chain;
    }

    @Override
    public Object call() {
        return TransferInterceptor.callInterceptor(owner, this.chain);
    }
}
