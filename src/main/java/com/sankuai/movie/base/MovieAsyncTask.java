package com.sankuai.movie.base;

import android.os.AsyncTask;

/**
 * An AsyncTask that loads one result off the main thread with loadData. onPostExecute hands the
 * result to onSuccess, or the exception that loadData threw to onFailure.
 */
public abstract class MovieAsyncTask<T> extends AsyncTask<Void, Void, T> {
    private Exception exception;

    public abstract T loadData() throws Exception;

    public void onSuccess(T result) {
    }

    public void onFailure(Exception exception) {
    }

    @Override
    protected T doInBackground(Void... params) {
        try {
            return loadData();
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public void onPostExecute(T result) {
        if (this.exception != null) {
            onFailure(this.exception);
        } else {
            onSuccess(result);
        }
    }
}
