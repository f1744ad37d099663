/*
 * Wraps an Observable so that start subscribes to it on the io scheduler and reports to the
 * callback on the main thread. The order is onPreExecute, then onPostConnect, then onSuccess or,
 * on failure, onPostExecute with the error. cancelTask unsubscribes so later results are dropped.
 */
package com.sankuai.movie.net.asynctask;

import com.sankuai.common.net.TaskCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs one request off the main thread when started and reports it to its TaskCallback on the
 * main thread. A cancelled task reports nothing more.
 */
public final class ApiAsyncTask<T> {
    private final Observable<T> request;
    /**
     * Read at delivery time; a null callback drops the result silently.
     */
    private TaskCallback callback;
    private Subscription subscription;

    public ApiAsyncTask(Observable<T> request) {
        this.request = request;
    }

    public ApiAsyncTask<T> setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (this.callback != null) {
            // Runs at once on the calling thread, before the request is subscribed.
            this.callback.onPreExecute();
        }
        // Each start subscribes anew and replaces the held subscription, so cancelTask stops only
        // the latest one.
        this.subscription = this.request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::deliver, this::fail);
    }

    public void cancelTask(boolean mayInterrupt) {
        // Does nothing before start or after an earlier cancel.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    private void deliver(T result) {
        TaskCallback current = this.callback;
        if (current == null) {
            return;
        }
        // Comes first on both success and failure, before any result is handed over.
        current.onPostConnect();
        try {
            current.onSuccess(result);
        } catch (Exception e) {
            // onPostExecute runs on success only when onSuccess throws, and then receives that
            // exception.
            current.onPostExecute(e);
        }
    }

    private void fail(Throwable throwable) {
        TaskCallback current = this.callback;
        if (current == null) {
            return;
        }
        current.onPostConnect();
        // Non-Exception throwables are wrapped so onPostExecute always gets an Exception.
        current.onPostExecute(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }
}
