/*
 * Holds one earlier response and pairs it with each later result through
 * RxNetworkClient.combineResponses, passing the stored response first.
 */
package com.dianping.nvnetwork;

import rx.functions.Func1;

public final class ResponseMapper implements Func1<Response, Object> {

    public final Response response;

    public ResponseMapper(Response response) {

        this.response = response;
    }

    @Override
    public final Object call(final Response result) {

        return RxNetworkClient.combineResponses(response, result);
    }
}
