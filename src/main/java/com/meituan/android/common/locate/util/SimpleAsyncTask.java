package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A piece of background work of the locate SDK: doInBackground runs off the main thread, and its
 * result goes to onPostExecute on the main thread (an exception to onPostException). A task that
 * calls interruptAsyncTask() in its background work delivers nothing. executeUrgently() runs the
 * work at once on a thread of its own, not behind queued work.
 */
public abstract class SimpleAsyncTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean interrupted;

    public abstract T doInBackground(Void... params);

    public void onPostExecute(T result) {
    }

    public void onPostException(Throwable e) {
    }

    /** The work ends without a result: onPostExecute is not called. */
    public void interruptAsyncTask() {
        interrupted = true;
    }

    public void execute() {
        LocateThreadPool.getInstance().submit(work());
    }

    public void executeUrgently() {
        Thread thread = new Thread(work(), "locate-urgent-task");
        thread.setDaemon(true);
        thread.start();
    }

    private Runnable work() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = doInBackground();
                    if (interrupted) {
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                } catch (final Throwable e) {
                    LogUtils.log(e);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostException(e);
                        }
                    });
                }
            }
        };
    }
}
