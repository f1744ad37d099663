/*
 * Bridges a proxied method that returns a kotlinx Deferred into an RxJava 1 pipeline built from
 * the CacheInvocationHandler adapter, and hands the result back as a new CompletableDeferred.
 * invoke puts the adapter's fresh observable ahead of an observable that calls the real method,
 * keeps the first item, and records or clears adapter.lastError. On error it switches to the
 * adapter's fallback, then unwraps the result and subscribes. The subscription completes the
 * returned deferred, and cancelling that deferred unsubscribes. With a null adapter invoke returns
 * null and isDeferredType is false.
 */
package com.meituan.android.movie.cache;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public final class RxCacheInvoker {
    public CacheInvocationHandler adapter;

    public RxCacheInvoker(CacheInvocationHandler adapter) {
        this.adapter = adapter;
    }

    public final boolean isDeferredType(Class<?> returnType) {
        return adapter != null && Deferred.class.isAssignableFrom(returnType);
    }

    public final Object invoke(Object proxy, Method method, Object[] args, Class<?> returnType) {
        if (adapter == null) {
            return null;
        }
        // Created with a null parent Job, so it belongs to no coroutine scope and is cancelled
        // only by whoever receives it.
        final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        // concat subscribes to the method-calling observable only if the fresh observable
        // completes with no item; first() then stops at the first item and raises an error if both
        // emit nothing.
        Observable observable = Observable.concat(adapter.freshObservable(), createObservable(proxy, method, args))
                .first()
                .doOnNext(new Action1() {
                    private void clearLastError(CacheResult result) {
                        // lastError lives on the shared adapter, so a successful item wipes an
                        // error left by an earlier call.
                        adapter.lastError = null;
                    }

                    @Override
                    public final void call(Object o) {
                        clearLastError((CacheResult) o);
                    }
                })
                .doOnError(new Action1() {
                    private void recordError(Throwable throwable) {
                        // Recorded before onErrorResumeNext swaps the error for the fallback
                        // observable, so the cause is kept even when the fallback succeeds.
                        adapter.lastError = throwable;
                    }

                    @Override
                    public final void call(Object o) {
                        recordError((Throwable) o);
                    }
                })
                .onErrorResumeNext(adapter.fallbackObservable())
                .map(adapter.unwrapResult());
        // Each callback forwards to deferred only while deferred.isActive() holds.
        final Subscription subscription = adapter.mapErrors(observable).subscribe(new Observer<Object>() {
            @Override
            public final void onCompleted() {
                if (deferred.isActive()) {
                    // Only reached when the stream ends without an item, because onNext would
                    // already have completed deferred; the result is then null.
                    deferred.complete(null);
                }
            }

            @Override
            public final void onError(Throwable throwable) {
                if (deferred.isActive()) {
                    deferred.completeExceptionally(throwable);
                }
            }

            @Override
            public final void onNext(Object o) {
                if (deferred.isActive()) {
                    // The first item completes deferred, and isActive turns any later call into a
                    // no-op.
                    deferred.complete(o);
                }
            }
        });
        // Unsubscribe from the source when the returned deferred gets cancelled
        deferred.invokeOnCompletion(new Function1<Throwable, Unit>() {
            private Unit onCancel(Throwable e) {
                // Does nothing unless deferred.isCancelled() holds; the isUnsubscribed check skips an
                // already finished subscription.
                if (!deferred.isCancelled()) {
                    return null;
                }
                Subscription s = subscription;
                if (s != null && !s.isUnsubscribed()) {
                    s.unsubscribe();
                }
                return null;
            }

            @Override
            public final Unit invoke(Throwable o) {
                return onCancel(o);
            }
        });
        // Returned at once; the Rx chain may still be running and completes it later.
        return deferred;
    }

    private Observable<CacheResult> createObservable(final Object proxy, final Method method, final Object[] args) {
        // Each subscription calls the method again, and every value it yields is turned into a
        // CacheResult by the adapter's wrapNetworkResult.
        return Observable.create(new Observable.OnSubscribe() {
            private void subscribeTo(final Subscriber<? super Object> subscriber) {
                // A subscriber that is already gone never triggers the method call.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // Any throwable here is sent to onError, including InvocationTargetException
                    // wrapping the method's own failure, and a ClassCastException if the result is
                    // not a Deferred.
                    final Deferred<?> deferred = (Deferred<?>) method.invoke(proxy, args);
                    deferred.invokeOnCompletion(new Function1<Throwable, Unit>() {
                        private Unit onResult(Throwable e) {
                            // Cancellation or unsubscription before completion drops the result
                            // without signalling.
                            if (subscriber.isUnsubscribed()) {
                                return null;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else{
                                // This branch runs only after normal completion, so getCompleted
                                // returns the value instead of throwing.
                                subscriber.onNext(deferred.getCompleted());
                                subscriber.onCompleted();
                            }
                            return null;
                        }

                        @Override
                        public final Unit invoke(Throwable t) {
                            return onResult(t);
                        }
                    });
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }

            @Override
            public final void call(Object o) {
                subscribeTo((Subscriber) o);
            }
        }).map(adapter.wrapNetworkResult());
    }
}
