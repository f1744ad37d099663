/*
 * Shared stateless Func1 for onErrorReturn that turns an upstream Throwable into a status -170
 * error Response.
 */
package com.dianping.nvnetwork;

import rx.functions.Func1;

public final class ErrorToResponse implements Func1 {

    public static final ErrorToResponse INSTANCE = new ErrorToResponse();

    @Override
    public Object call(Object o) {
        return TransferInterceptor.InterceptorChain.toErrorResponse((Throwable) o);
    }
}
