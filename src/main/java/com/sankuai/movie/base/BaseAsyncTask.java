package com.sankuai.movie.base;

import android.os.AsyncTask;

/**
 * An AsyncTask that loads one result off the main thread. onStart runs before the load; then
 * onSuccess gets the result, or onException the exception that loadData threw; onFinish runs
 * after either.
 */
public abstract class BaseAsyncTask<T> extends AsyncTask<Void, Void, T> {
    private Exception exception;

    public abstract T loadData() throws Exception;

    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onException(Exception exception) {
    }

    public void onFinish() {
    }

    @Override
    protected final void onPreExecute() {
        onStart();
    }

    @Override
    protected final T doInBackground(Void... params) {
        try {
            return loadData();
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
}
