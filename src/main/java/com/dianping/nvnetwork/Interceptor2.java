/*
 * Blocking interceptor contract: intercept gets a chain, may call proceed to pass the request on,
 * and returns a Response directly.
 */
package com.dianping.nvnetwork;

@Deprecated
public interface Interceptor2 {

    public Response intercept(Chain chain);


    @Deprecated
    public  interface Chain {

        public Request getRequest();

        public Response proceed(Request request);
    }
}
