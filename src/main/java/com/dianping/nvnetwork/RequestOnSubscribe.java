package com.dianping.nvnetwork;

import com.dianping.nvnetwork.dispatch.Dispatcher;
import com.dianping.nvnetwork.http.HttpService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request for a subscriber: through the interceptors in the order they were added, the
 * last of them handing it to the tunnel; on the subscribing thread when sync, else on the
 * dispatcher.
 */
final class RequestOnSubscribe implements Observable.OnSubscribe<Response> {
    private final Request request;
    private final HttpService tunnel;
    private final Dispatcher dispatcher;
    private final List<RxInterceptor> interceptors;
    private final boolean sync;

    RequestOnSubscribe(Request request, HttpService tunnel, Dispatcher dispatcher, List<RxInterceptor> interceptors, boolean sync) {
        this.request = request;
        this.tunnel = tunnel;
        this.dispatcher = dispatcher;
        this.interceptors = interceptors;
        this.sync = sync;
    }

    @Override
    public void call(final Subscriber<? super Response> subscriber) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                new InterceptorChain(interceptors, 0, request, tunnel::exec).proceed(request).subscribe(subscriber);
            }
        };
        if (sync) {
            task.run();
        } else {
            dispatcher.dispatch(task);
        }
    }
}
