package com.sankuai.common.net;

import android.os.AsyncTask;

/**
 * A request run off the main thread whose callback hears its start and its result, and whose
 * progress listener hears how far it has come, both on the main thread. Subclasses load the
 * result and may publish their progress.
 */
public abstract class ProgressTask<T> {
    private RequestCallback<T> callback;
    private ProgressListener progressListener;
    private AsyncTask<Void, long[], Object> task;

    protected abstract T load() throws Exception;

    public ProgressTask<T> setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public ProgressTask<T> setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /** Called from load with how far it has come; total is -1 while unknown. */
    protected final void publishProgress(long current, long total) {
        if (task != null) {
            ((Runner) task).post(new long[]{current, total});
        }
    }

    public void execute() {
        task = new Runner();
        task.execute();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return task != null && task.cancel(mayInterruptIfRunning);
    }

    private final class Runner extends AsyncTask<Void, long[], Object> {
        void post(long[] progress) {
            publishProgress(progress);
        }

        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.start();
            }
        }

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                return load();
            } catch (Exception e) {
                return new Failure(e);
            }
        }

        @Override
        protected void onProgressUpdate(long[]... values) {
            if (progressListener != null) {
                progressListener.onProgress(values[0][0], values[0][1]);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object result) {
            if (callback == null) {
                return;
            }
            if (result instanceof Failure) {
                callback.error(((Failure) result).cause, false);
                return;
            }
            try {
                callback.done((T) result);
            } catch (Exception e) {
                callback.error(e, true);
            }
        }
    }

    private static final class Failure {
        final Exception cause;

        Failure(Exception cause) {
            this.cause = cause;
        }
    }
}
