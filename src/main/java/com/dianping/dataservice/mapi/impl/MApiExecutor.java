/*
 * Runs network requests through an NVDefaultNetworkService, either directly when the scheduler is
 * the main thread or null, or through an RxJava pipeline that delivers results on a
 * caller-supplied scheduler. Scheduler-based calls are kept in the static pendingCalls map, keyed
 * by request id, from submission until a response, an error or abort removes them. A static
 * EventBus subscription looks up that map to route progress events to the matching
 * RequestListener2 on that call's scheduler. Synchronous execution and cache access delegate
 * straight to the network service.
 */
package com.dianping.dataservice.mapi.impl;

import com.dianping.dataservice.mapi.config.CallbackDispatcher;
import com.dianping.dataservice.mapi.config.MApiLogger;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestListener;
import com.dianping.nvnetwork.RequestListener2;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.cache.CacheService;
import com.dianping.nvnetwork.event.EventBus;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class MApiExecutor {
    /**
     * Shared by every executor instance; an entry exists while a scheduler-based call is in
     * flight, and its presence makes a second exec of the same request id be rejected.
     */
    public static final ConcurrentHashMap<String, ExecSubscriber> pendingCalls = new ConcurrentHashMap<>();

    /**
     * A single thread, so progress events are looked up in pendingCalls one at a time, in arrival
     * order.
     */
    public static final Scheduler progressScheduler = Schedulers.from(Jarvis.newSingleThreadExecutor("mapi-progress-dispatcher"));
    /**
     * Network observables for scheduler-based calls are subscribed on this single thread.
     */
    public static final Scheduler execScheduler = Schedulers.from(Jarvis.newSingleThreadExecutor("mapi-sdk-exec-thread"));

    static {
        // Bus events are buffered under backpressure, then each becomes a one-element observable
        // switched to the owning call's scheduler; flatMap merges them, so onNext below runs on
        // whichever scheduler that call uses.
        EventBus.getInstance().observe(RxDefaultHttpService.ProgressInfo.class).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(progressScheduler).flatMap(new Func1<RxDefaultHttpService.ProgressInfo, Observable<ProgressEvent>>() {
            @Override
            public Observable<ProgressEvent> call(RxDefaultHttpService.ProgressInfo event) {
                ExecSubscriber subscriber = pendingCalls.get(event.getRequestId());
                // Progress for direct exec calls, for finished or aborted calls, and for listeners
                // lacking onProgress falls through to the empty event.
                if (subscriber != null && subscriber.callback instanceof RequestListener2 && subscriber.scheduler != null) {
                    return Observable.just(new ProgressEvent((RequestListener2) subscriber.callback, subscriber.request, event.getTotal(), event.getCurrent())).observeOn(subscriber.scheduler);
                } else {
                    // An empty event is emitted instead of nothing; dispatchProgress ignores it
                    // because its listener and request are null.
                    return Observable.just(new ProgressEvent(null, null, 0, 0));
                }
            }
        }).subscribe(new Subscriber<ProgressEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error ends this static subscription, after which no further progress events
                // are delivered.
                MApiLogger.logException("failed.handle.request.progress", "Handle request progress error.", e, true);
            }

            @Override
            public void onNext(ProgressEvent progressEvent) {
                progressEvent.dispatchProgress();
            }
        });
    }

    public NVDefaultNetworkService networkService;

    public MApiExecutor(NVDefaultNetworkService networkService) {
        this.networkService = networkService;
    }

    public final void exec(final Request request, final RequestListener listener, final Scheduler scheduler) {
        // These calls bypass pendingCalls, so they get no duplicate check and no progress routing
        // from this class.
        if (scheduler == AndroidSchedulers.mainThread() || scheduler == null) {
            exec(request, listener);
            return;
        }
        if (!pendingCalls.containsKey(request.reqId())) {
            if (MapiConfig.getInstance().isLogEnabled()) {
                MApiLogger.logRequestStart("SchedulerExec", request);
            }
            // onStart is posted to the caller's scheduler before the HTTP call is created; the
            // listener must implement RequestListener2 here because it is cast without a check.
            CallbackDispatcher.runOnScheduler(scheduler, new Runnable() {
                @Override
                public void run() {
                    ((RequestListener2) listener).onStart(request);
                }
            });
            // Http call
            Observable<Response> observable = networkService.exec(request);

            // 创建Subscriber
            ExecSubscriber subscriber = new ExecSubscriber(request, listener, scheduler);
            // Registered before subscribing so that progress events and abort can find the
            // subscriber as soon as the call starts.
            pendingCalls.put(request.reqId(), subscriber);
            // The returned Subscription is kept on the subscriber so abort can cancel the running
            // call.
            Subscription execSub = observable.subscribeOn(execScheduler).observeOn(scheduler).subscribe(subscriber);
            subscriber.subscription = execSub;
        } else {
            // 同一请求实例不能重复执行
            MApiLogger.logError("cannot exec duplicate request (same instance)", true);
        }
    }

    public final void exec(Request request, RequestListener listener) {
        if (MapiConfig.getInstance().isLogEnabled()) {
            MApiLogger.logRequestStart("Exec", request);
        }
        networkService.exec(request, listener);
    }

    /**
     * Blocks the calling thread until the network service returns a response.
     */
    public final Response execSync(Request request) {
        if (MapiConfig.getInstance().isLogEnabled()) {
            MApiLogger.logRequestStart("SyncExec", request);
        }
        return networkService.execSync(request);
    }

    /**
     * The network service is asked to abort first; then any tracked subscriber is removed, both it
     * and its Subscription are unsubscribed, and its listener reference is dropped. Cleanup
     * failures are logged, not rethrown.
     */
    public final void abort(Request request) {
        networkService.abort(request);
        if (request != null) {
            try {
                ExecSubscriber subscriber = pendingCalls.remove(request.reqId());
                if (subscriber != null) {
                    subscriber.unsubscribe();
                    if (subscriber.subscription != null) {
                        subscriber.subscription.unsubscribe();
                    }
                    subscriber.callback = null;
                }
            } catch (Throwable e) {
                MApiLogger.logException("failed.abort.request", "Failed abort request: " + request.url(), e, true);
            }
        }
    }

    public final CacheService getCacheService() {
        return networkService.cacheService();
    }

    /**
     * Carries one progress update to the listener's scheduler; a null listener or request marks an
     * event to ignore.
     */
    static final class ProgressEvent {
        public RequestListener2 listener;
        public Request request;

        public int total;
        public int current;

        private ProgressEvent(RequestListener2 listener, Request request, int total, int current) {
            this.listener = listener;
            this.request = request;
            this.total = total;
            this.current = current;
        }

        private void dispatchProgress() {
            if (listener != null && request != null) {
                // onProgress takes current before total, the reverse of this class's constructor
                // order.
                listener.onProgress(request, current, total);
            }
        }
    }

    /**
     * One per scheduler-based call; its callbacks run on the caller's scheduler because of
     * observeOn.
     */
    static final class ExecSubscriber extends Subscriber<Response> {
        public Subscription subscription;
        public RequestListener callback;
        public Request request;
        public Scheduler scheduler;

        public ExecSubscriber(Request request, RequestListener callback, Scheduler scheduler) {
            this.callback = callback;
            this.request = request;
            this.scheduler = scheduler;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Removing the entry first lets the same request be executed again; the error is
            // wrapped into a Response with the fixed status code -170 so the listener receives a
            // Response just as for server failures.
            pendingCalls.remove(request.reqId());
            Response response = new Response.Builder().statusCode(-170).error(e).build();
            callback.onError(request, response);
            MApiLogger.logException("mapi.met.inner.error", "Met inner error: " + request.url(), e, true);
        }

        @Override
        public void onNext(Response response) {
            handleResponse(response);
        }

        private void handleResponse(Response response) {
            // The entry is removed before the listener runs; non-success responses go to onError,
            // others to onFinished, and exceptions from the listener are logged here rather than
            // propagating into the Rx chain.
            pendingCalls.remove(request.reqId());
            try {
                if (!response.isSuccess()) {
                    callback.onError(request, response);
                } else {
                    callback.onFinished(request, response);
                }
            } catch (Exception e) {
                MApiLogger.logException("mapi.handle.req.finish.error", "Handle request callback failed: " + request.url(), e, true);
            }
        }
    }
}
