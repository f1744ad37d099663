/*
 * Runs an observable for a caller in one call. bind first composes applySchedulers, so
 * subscription work runs on the io scheduler and results arrive on the Android main thread. It
 * then adds the host's bindToLifecycle when the host implements one of the two lifecycle provider
 * types. Every shorter subscribe overload passes null for what it lacks and calls the six-argument
 * form, which runs onStart, binds, and swaps each null callback for Actions.empty().
 */
package com.drarevel.utils.rx;

import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 请求执行：io 线程订阅、主线程回调；host 为带生命周期的页面时随其销毁解除订阅。
 * 回调可为 null。
 */
public class RxUtils {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only moves delivery to the main thread; the scheduler the work subscribes on stays whatever
     * the caller set.
     */
    public static <T> Observable.Transformer<T, T> mainThread() {
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> bind(Observable<T> observable, Object host) {
        Observable<T> result = observable.compose(RxUtils.<T>applySchedulers());
        // The activity check comes first, so a host implementing both interfaces follows the
        // activity lifecycle; any other host, null included, gets no binding.
        if (host instanceof ActivityLifecycleProvider) {
            result = result.compose(((ActivityLifecycleProvider) host).<T>bindToLifecycle());
        } else if (host instanceof FragmentLifecycleProvider) {
            result = result.compose(((FragmentLifecycleProvider) host).<T>bindToLifecycle());
        }
        return result;
    }

    public static <T> Subscription subscribe(Observable<T> observable, Action0 onStart, Action1<? super T> onNext,
                                             Action1<Throwable> onError, Action0 onComplete, Object host) {
        // onStart runs on the calling thread before subscribing, so it fires before any work
        // starts on the io scheduler.
        if (onStart != null) {
            onStart.call();
        }
        // An empty onError keeps RxJava from throwing OnErrorNotImplementedException, so when no
        // handler is given an error just ends the stream.
        return bind(observable, host).subscribe(onNext != null ? onNext : Actions.empty(),
                onError != null ? onError : Actions.empty(),
                onComplete != null ? onComplete : Actions.empty());
    }

    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext,
                                             Action1<Throwable> onError, Action0 onComplete, Object host) {
        return subscribe(observable, null, onNext, onError, onComplete, host);
    }

    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext,
                                             Action1<Throwable> onError, Action0 onComplete) {
        return subscribe(observable, null, onNext, onError, onComplete, null);
    }

    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext,
                                             Action1<Throwable> onError, Object host) {
        return subscribe(observable, null, onNext, onError, null, host);
    }

    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext, Object host) {
        return subscribe(observable, null, onNext, null, null, host);
    }

    /**
     * No host: nothing ends this subscription early unless the caller unsubscribes the returned
     * Subscription.
     */
    public static <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, null, onNext, null, null, null);
    }
}
