/*
 * Builds an RxJava-based HttpService from a builder that holds an application context,
 * interceptors and a sync flag. Each exec call traces the request and returns a lazy Observable.
 * Its RequestOnSubscribe receives the request, the fork tunnel service, the dispatcher, the
 * interceptor list and the sync flag, and nothing runs until subscription. The tunnel comes from
 * RxForkHttpService.getInstance, while each RxNetwork creates its own DefaultDispatcher.
 */
package com.dianping.nvnetwork;

import android.content.Context;

import com.dianping.nvnetwork.dispatch.DefaultDispatcher;
import com.dianping.nvnetwork.dispatch.Dispatcher;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvnetwork.util.RequestTracer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class RxNetwork implements HttpService {

    public Context context;
    public List<RxInterceptor> interceptors;
    public com.dianping.nvnetwork.fork.RxForkHttpService tunnel;
    public DefaultDispatcher dispatcher;
    public boolean sync;

    public RxNetwork(RxNetworkBuilder builder) {
        this.context = builder.context;
        // The builder's list is assigned, not copied, so interceptors added to the builder after
        // build() also reach this instance.
        this.interceptors = builder.interceptors;
        this.sync = builder.sync;
        this.tunnel = com.dianping.nvnetwork.fork.RxForkHttpService.getInstance(this.context);

        this.dispatcher = new DefaultDispatcher(context);
    }

    @Override
    public Observable<Response> exec(Request request) {
        // Tracing happens when exec is called, even if the returned Observable is never
        // subscribed.
        RequestTracer.trace(request);

        return Observable.create(new RequestOnSubscribe(request, tunnel, dispatcher, interceptors, sync));
    }

    public final Dispatcher getDispatcher() {
        return dispatcher;
    }

    public static final class RxNetworkBuilder {

        public Context context;
        public List<RxInterceptor> interceptors;
        public boolean sync;

        public RxNetworkBuilder(Context context) {
            this.interceptors = new ArrayList<>();
            // Only the application context is kept, so neither the builder nor the built network
            // holds the caller's Context; a null context throws here.
            this.context = context.getApplicationContext();
        }

        public RxNetworkBuilder addInterceptor(RxInterceptor interceptor) {
            // A null interceptor is ignored here; addInterceptors ignores only a null list, and
            // adds any entries inside a list as they are.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public RxNetworkBuilder addInterceptors(List<RxInterceptor> list) {
            if (list != null) {
                interceptors.addAll(list);
            }
            return this;
        }

        public RxNetworkBuilder setSync(boolean sync) {
            this.sync = sync;
            return this;
        }

        public RxNetwork build() {
            return new RxNetwork(this);
        }
    }

}
