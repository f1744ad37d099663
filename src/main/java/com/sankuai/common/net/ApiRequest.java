package com.sankuai.common.net;

/**
 * A request to the app's API whose run is heard by its callback and, for lists, by a callback
 * helper; both hear start, then done or error, on the main thread.
 */
public abstract class ApiRequest<T> extends ProgressTask<T> {
    private RequestCallback<T> callback;
    private ListCallbackHelper callbackHelper;

    public ApiRequest() {
        super.setCallback(new RequestCallback<T>() {
            @Override
            public void start() {
                if (callbackHelper != null) {
                    callbackHelper.start();
                }
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            public void done(T result) {
                if (callbackHelper != null) {
                    callbackHelper.done(result);
                }
                if (callback != null) {
                    callback.done(result);
                }
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                if (callbackHelper != null) {
                    callbackHelper.error(ex, isCallbackError);
                }
                if (callback != null) {
                    callback.error(ex, isCallbackError);
                }
            }
        });
    }

    @Override
    public ApiRequest<T> setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest<T> setCallbackHelper(ListCallbackHelper callbackHelper) {
        this.callbackHelper = callbackHelper;
        return this;
    }
}
