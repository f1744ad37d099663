/*
 * Wraps an Observable so that execute subscribes to it on the io scheduler and delivers on the
 * main thread. The listener hears onStart, then onSuccess or onFailure, then onFinish; cancel
 * unsubscribes so nothing further arrives.
 */
package com.sankuai.movie.net;

import com.sankuai.common.net.NetListener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One request that is sent when execute is called and reports to its listener on the main thread.
 * A cancelled call reports nothing more.
 */
public final class MovieCall<T> {
    private final Observable<T> request;
    /**
     * Read at delivery time, so setting it after execute still takes effect, and a null listener
     * drops the result.
     */
    private NetListener<T> listener;
    private Subscription subscription;

    public MovieCall(Observable<T> request) {
        this.request = request;
    }

    public MovieCall<T> setListener(NetListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public MovieCall<T> execute() {
        if (this.listener != null) {
            // Runs at once on the calling thread, before the request is subscribed.
            this.listener.onStart();
        }
        // Each execute subscribes anew and replaces the held subscription, so cancel stops only
        // the latest one.
        this.subscription = this.request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::deliver, this::fail);
        return this;
    }

    public void cancel(boolean mayInterrupt) {
        // Does nothing before execute or after an earlier cancel.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    private void deliver(T result) {
        NetListener<T> current = this.listener;
        if (current == null) {
            return;
        }
        // An exception thrown by onSuccess is passed to onFailure, so the listener may hear both;
        // onFinish still follows. Each emitted item runs this whole sequence.
        try {
            current.onSuccess(result);
        } catch (Exception e) {
            current.onFailure(e);
        }
        current.onFinish();
    }

    private void fail(Throwable throwable) {
        NetListener<T> current = this.listener;
        if (current == null) {
            return;
        }
        // Errors and other non-Exception throwables are wrapped so onFailure always gets an
        // Exception.
        current.onFailure(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        current.onFinish();
    }
}
