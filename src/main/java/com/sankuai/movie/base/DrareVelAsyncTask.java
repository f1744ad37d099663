package com.sankuai.movie.base;

import roboguice.util.SafeAsyncTask;

/**
 * A SafeAsyncTask started AsyncTask-style with execute(Void...). call() runs off the main
 * thread; the hooks run on it.
 */
public abstract class DrareVelAsyncTask<T> extends SafeAsyncTask<T> {

    public void onPostExecute(T result) {
    }

    @Override
    protected void onSuccess(T result) throws Exception {
        onPostExecute(result);
    }

    public final void execute(Void... params) {
        execute();
    }
}
