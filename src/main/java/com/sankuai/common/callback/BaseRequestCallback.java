package com.sankuai.common.callback;

import com.sankuai.common.net.RequestCallback;

/**
 * A request callback that hears the result in onSuccess and any failure, of the request or of
 * onSuccess itself, in onFailure. Nothing is done when the request starts.
 */
public abstract class BaseRequestCallback<T> implements RequestCallback<T> {

    public abstract void onSuccess(T result) throws Exception;

    public abstract void onFailure(Exception exception);

    @Override
    public void start() {
    }

    @Override
    public final void done(T result) {
        try {
            onSuccess(result);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public final void error(Throwable ex, boolean isCallbackError) {
        onFailure(ex instanceof Exception ? (Exception) ex : new Exception(ex));
    }
}
