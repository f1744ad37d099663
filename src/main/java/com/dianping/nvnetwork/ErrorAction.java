/*
 * Rx error callback bound to one client and subscriber. Each Throwable is handed, with that pair,
 * to RxNetworkClient.deliverError, so the error can reach that subscriber.
 */
package com.dianping.nvnetwork;

import rx.Subscriber;
import rx.functions.Action1;

public final class ErrorAction implements Action1<Throwable> {

    public final RxNetworkClient client;
    public final Subscriber<? super Response> subscriber;

    public ErrorAction(RxNetworkClient client, Subscriber<? super Response> subscriber) {

        this.client = client;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(final Throwable t) {
        RxNetworkClient.deliverError(client, subscriber, t);
    }
}
