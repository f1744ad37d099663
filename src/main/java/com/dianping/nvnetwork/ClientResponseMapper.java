/*
 * Rx mapping function bound to one client and request. Each emitted Response is replaced by
 * whatever RxNetworkClient.mapResponse returns for that pair and response.
 */
package com.dianping.nvnetwork;

import rx.functions.Func1;

public final class ClientResponseMapper implements Func1<Response, Response> {

    public final RxNetworkClient client;
    public final Request request;

    public ClientResponseMapper(final RxNetworkClient client, final Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final Response call(final Response response) {

        return RxNetworkClient.mapResponse(client, request, response);
    }
}
