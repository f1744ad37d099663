/*
 * Runs the request on delegate and passes its one answer on to the subscriber. If that answer is
 * an error response, a negative status or a thrown error, and the request allows fail-over, the
 * same request is run on rxService instead. That service's stream is then subscribed straight to
 * the subscriber. Each subscription to this OnSubscribe starts a new delegate call.
 */
package com.dianping.nvnetwork.c;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;

import rx.Observable;
import rx.Subscriber;

/**
 * One run of a request through the tunnel service. A tunnel answer that is not a server response
 * (an error or a negative status) makes a fail-over request go out again over plain HTTP.
 */
public final class BaseMovieDetailFragment implements Observable.OnSubscribe<Response> {
    public final Request request;
    public final RxDefaultHttpService rxService;
    public final HttpService delegate;

    public BaseMovieDetailFragment(Request request, RxDefaultHttpService rxService, HttpService delegate) {
        this.request = request;
        this.rxService = rxService;
        this.delegate = delegate;
    }

    @Override
    public void call(final Subscriber<? super Response> subscriber) {
        delegate.exec(request).subscribe(new Subscriber<Response>() {
            @Override
            public void onNext(Response response) {
                // An error or negative status leads to fail-over only when the request allows it.
                // Otherwise it is passed on as an ordinary answer: a status of -1 with fail-over
                // off reaches the subscriber through onNext.
                if ((response.error() != null || response.statusCode() < 0) && request.isFailOver()) {
                    failOver(subscriber);
                } else if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            }

            // The delegate's completion is dropped, because onNext already completes the
            // subscriber or hands it to rxService.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (request.isFailOver()) {
                    failOver(subscriber);
                } else if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private void failOver(Subscriber<? super Response> subscriber) {
        // The subscriber is handed over whole, so rxService's events reach it directly and this
        // class makes no second fail-over.
        rxService.exec(request).subscribe(subscriber);
    }
}
