package com.sankuai.movie.base;

import android.os.AsyncTask;

/**
 * Runs one request off the main thread. onPreExecute runs first; then onSuccess gets the result
 * (its default hands it on to onResult), or onException the exception that doRequest threw;
 * onFinish runs after either.
 */
public abstract class AsyncRequestTask<T> extends AsyncTask<Void, Void, T> {
    private Exception exception;

    public abstract T doRequest() throws Exception;

    @Override
    public void onPreExecute() {
    }

    @Override
    protected final T doInBackground(Void... params) {
        try {
            return doRequest();
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(T result) {
        if (this.exception != null) {
            onException(this.exception);
        } else {
            onSuccess(result);
        }
        onFinish();
    }

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onException(Exception exception) {
    }

    public void onFinish() {
    }

    public final void start(Void... params) {
        execute(params);
    }
}
