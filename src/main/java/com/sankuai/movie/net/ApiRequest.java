package com.sankuai.movie.net;

import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.RequestListener;
import com.sankuai.common.net.StringResponseParser;

/**
 * A form POST to a URL of the app's API whose answer is its body's text (callers ask for String):
 * the listener hears it, the error listener a failure, both on the main thread.
 */
public class ApiRequest<T> extends PostRequest<T> {
    private RequestListener<T> listener;
    private ErrorListener errorListener;

    /**
     * Hears a request that failed.
     */
    public interface ErrorListener {
        void onError(Throwable error);
    }

    @SuppressWarnings("unchecked")
    public ApiRequest(String url) {
        setUrl(url);
        setParser(in -> (T) new StringResponseParser().parse(in));
        setCallback(new RequestCallback<T>() {
            @Override
            public void start() {
            }

            @Override
            public void done(T result) {
                if (listener != null) {
                    listener.onResponse(result);
                }
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                if (errorListener != null) {
                    errorListener.onError(ex);
                }
            }
        });
    }

    public ApiRequest<T> setListener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public ApiRequest<T> setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Runs the request on the calling thread (not the main one) and gives its answer.
     */
    public T fetch() throws Exception {
        return load();
    }
}
