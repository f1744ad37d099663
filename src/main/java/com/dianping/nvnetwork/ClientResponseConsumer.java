/*
 * Rx side-effect callback bound to one client and request. It passes each emitted Response, with
 * that pair, to RxNetworkClient.consumeResponse and returns nothing.
 */
package com.dianping.nvnetwork;

import rx.functions.Action1;

public final class ClientResponseConsumer implements Action1<Response> {

    public final RxNetworkClient client;
    public final Request request;

    public ClientResponseConsumer(RxNetworkClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void call(final Response response) {
        RxNetworkClient.consumeResponse(client, request, response);
    }
}
