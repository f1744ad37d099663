package com.sankuai.common.remoteservice;

import android.content.Context;

import com.sankuai.common.remoteservice.callback.RequestCallback;

import rx.Observable;

/**
 * A piece of work that RemoteTaskExecutor runs in its own service, one at a time, within a time
 * limit. A run that completes reports its start and result through the callback itself; the
 * executor reports failures and timeouts.
 */
public abstract class RemoteTask<T> {
    public static final long DEFAULT_TIMEOUT = 60 * 1000;

    private RequestCallback<T> callback;

    /**
     * The work itself, as an observable whose first item is the result.
     */
    public abstract Observable<T> createObservable(Context context);

    public long getTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public RequestCallback<T> getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Runs the work on the calling thread, reports the result and returns it as an observable.
     */
    public Observable<T> execute(Context context) throws Exception {
        RequestCallback<T> current = callback;
        if (current != null) {
            current.onStart(context);
        }
        T result = createObservable(context).toBlocking().first();
        current = callback;
        if (current != null) {
            current.onResult(context, true, result, null);
        }
        release();
        return Observable.just(result);
    }

    /**
     * Drops the callback so a finished task holds no screen.
     */
    public void release() {
        callback = null;
    }
}
