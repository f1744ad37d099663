package com.dianping.dataservice.mapi.interceptor;

import com.dianping.dataservice.callback.RequestCallback;
import com.dianping.dataservice.mapi.impl.MApiRequestTracker;
import com.dianping.dataservice.mapi.impl.MApiResponseListener;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;
import rx.functions.Action1;

/**
 * Passes each request down the chain unchanged; when the chain fails, the error goes to the
 * service's request callback, response listener and tracker (each one that is set) and then on up
 * the chain.
 */
public final class ErrorDispatchInterceptor implements RxInterceptor {
    public RequestCallback callback;
    public MApiResponseListener listener;
    public MApiRequestTracker tracker;

    public ErrorDispatchInterceptor(RequestCallback callback, MApiResponseListener listener, MApiRequestTracker tracker) {
        this.callback = callback;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain) {
        final Request request = chain.getRequest();
        return chain.proceed(request).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                if (callback != null) {
                    callback.onError(request, error);
                }
                if (listener != null) {
                    listener.onError(request, error);
                }
                if (tracker != null) {
                    tracker.onError(request, error);
                }
            }
        });
    }
}
