package com.sankuai.movie.base;

import android.os.AsyncTask;

/**
 * An AsyncTask that loads one model off the main thread and can report progress as Integers.
 * onSuccess gets the result of doLoadData, or onException the exception it threw.
 */
public abstract class DrarevelAbstractModelAsyncTask<D> extends AsyncTask<Void, Integer, D> {
    private Exception exception;

    public abstract D doLoadData() throws Exception;

    public void onSuccess(D data) {
    }

    public void onException(Exception exception) {
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final D doInBackground(Void... params) {
        try {
            return doLoadData();
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(D data) {
        if (this.exception != null) {
            onException(this.exception);
        } else {
            onSuccess(data);
        }
    }
}
