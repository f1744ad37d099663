/*
 * Adapts a blocking Interceptor2 into the RxInterceptor chain. intercept wraps the upstream chain
 * in InterceptorChain and defers the interceptor until subscription. That runs on the IO scheduler
 * unless the request is sync or async is disabled globally. InterceptorChain.proceed blocks on the
 * upstream Observable and turns errors into a status -170 Response, so the wrapped interceptor
 * only ever sees a Response.
 */
package com.dianping.nvnetwork;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class TransferInterceptor implements RxInterceptor {

    public Interceptor2 interceptor;

    public TransferInterceptor(Interceptor2 interceptor) {
        this.interceptor = interceptor;
    }


    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Observable observable = Observable.defer(new DeferredCall(this, new InterceptorChain(chain)));
        // Sync requests, or an environment with async disabled, run on the subscribing thread;
        // otherwise subscribeOn moves the blocking intercept call onto Schedulers.io().
        return chain.getRequest().isSync() || AppEnvironment.getInstance().isAsyncDisabled() ? observable
                : observable.subscribeOn(Schedulers.io());
    }

    @Deprecated
    public static final class InterceptorChain implements Interceptor2.Chain {

        public RxInterceptor.Chain upstream;

        public InterceptorChain(RxInterceptor.Chain upstream) {
            this.upstream = upstream;
        }

        @Override
        public Request getRequest() {
            return upstream.getRequest();
        }

        @Override
        public Response proceed(Request request) {
            // Blocks the calling thread until the first item arrives. An error becomes an error
            // Response through ErrorToResponse, and an empty upstream yields the -170 "inner
            // error" Response.
            return (Response) upstream.proceed(request).onErrorReturn(ErrorToResponse.INSTANCE)
                    .toBlocking().firstOrDefault(
                            new Response.Builder().statusCode(-170).error((Object) "inner error TransferChain proceed.").build());
        }

        private static Response errorResponse(Throwable throwable) {
            if (throwable != null) {
                throwable.printStackTrace();
            }
            // The Response carries the Throwable itself as its error, after its stack trace has
            // been printed.
            return new Response.Builder().statusCode(-170).error(throwable).build();
        }

        public static Response toErrorResponse(Throwable throwable) {
            return errorResponse(throwable);
        }
    }


    private Observable runInterceptor(Interceptor2.Chain chain) {
        // Runs when defer invokes DeferredCall, which is at subscription time, so the blocking
        // intercept call happens on whichever thread intercept selected.
        return Observable.just(this.interceptor.intercept(chain));
    }

    public static Observable callInterceptor(TransferInterceptor owner, Interceptor2.Chain chain) {
        return owner.runInterceptor(chain);
    }

}
