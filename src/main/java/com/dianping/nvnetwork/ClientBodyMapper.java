/*
 * Rx mapping function bound to one client and request, turning each emitted Response into an
 * Object through RxNetworkClient.mapBody with that pair.
 */
package com.dianping.nvnetwork;

import rx.functions.Func1;

public final class ClientBodyMapper implements Func1<Response, Object> {

    public final RxNetworkClient client;
    public final Request request;

    public ClientBodyMapper(RxNetworkClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object call(final Response response) {
        return RxNetworkClient.mapBody(client, request, response);
    }
}
