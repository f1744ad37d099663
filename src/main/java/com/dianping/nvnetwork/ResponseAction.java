/*
 * Rx callback bound to one client and subscriber. Each emitted Response is handed, with that pair,
 * to RxNetworkClient.deliverResponse, so it can reach that subscriber.
 */
package com.dianping.nvnetwork;

import rx.Subscriber;
import rx.functions.Action1;

public final class ResponseAction implements Action1<Response> {

    public final RxNetworkClient client;
    public final Subscriber<? super Response> subscriber;

    public ResponseAction(RxNetworkClient client, Subscriber<? super Response> subscriber) {
        this.client = client;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(final Response response) {
        RxNetworkClient.deliverResponse(client, subscriber, response);
    }
}
