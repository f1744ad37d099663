package com.sankuai.meituan.mapfoundation.starship;

import java.io.IOException;

/**
 * Interceptor for Starship client.
 *
 * <p>An interceptor can pre-process the request and post-process the response, for example to
 * change headers, query parameters or bodies of requests and responses.
 */
public interface Interceptor2 {
    /**
     * Invoked with each request and response.
     */
    StarshipResponse intercept(Chain chain) throws IOException;

    /**
     * Chain is a view of Interceptor for interacting with the request data.
     */
    interface Chain {

        /**
         * Returns the outgoing request by the Chain.
         *
         * @return the outgoing request.
         */
        StarshipRequest getRequest();

        /**
         * Proceeds with the given request.
         *
         * @return the StarshipResponse of the proceeded request.
         */
        StarshipResponse proceed(StarshipRequest request) throws IOException;
    }
}
