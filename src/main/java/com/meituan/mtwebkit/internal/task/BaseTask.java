package com.meituan.mtwebkit.internal.task;

import java.util.concurrent.CountDownLatch;

/**
 * A task with a result of type T. A task does its work in one of three ways: execute() gives the
 * result at once, run() does the same for a task that others start by calling execute(), and
 * executeAsync() hands it to a callback, possibly from another thread; getResult() waits for it
 * in each case.
 */
public abstract class BaseTask<T> extends AbstractTask {

    @Override
    public Object execute() throws Throwable {
        return run();
    }

    /**
     * By default waits for executeAsync; a task that overrides neither this nor execute() must
     * override executeAsync.
     */
    public Object run() throws Throwable {
        final Object[] result = new Object[1];
        final Throwable[] error = new Throwable[1];
        final CountDownLatch latch = new CountDownLatch(1);
        executeAsync(new TaskCallback<T>() {
            @Override
            public void onSuccess(T value) {
                if (latch.getCount() > 0) {
                    result[0] = value;
                    latch.countDown();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (latch.getCount() > 0) {
                    error[0] = e == null ? new TaskException("task failed") : e;
                    latch.countDown();
                }
            }
        });
        latch.await();
        if (error[0] != null) {
            throw error[0];
        }
        return result[0];
    }

    /**
     * By default runs execute() and hands over what it gives.
     */
    @SuppressWarnings("unchecked")
    public void executeAsync(TaskCallback<T> callback) throws Throwable {
        T value;
        try {
            value = (T) execute();
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess(value);
    }

    /**
     * One step a task took: its name, when it began and ended (ms), and its result or error.
     */
    public static final class ActionHandler {
        public final String name;
        public final long startTime;
        public long endTime;
        public Object result;
        public Throwable error;

        public ActionHandler(String name) {
            this.name = name;
            this.startTime = System.currentTimeMillis();
        }

        public void finish(Object result, Throwable error) {
            this.result = result;
            this.error = error;
            this.endTime = System.currentTimeMillis();
        }
    }

    @SuppressWarnings("unchecked")
    public T getResult() throws TaskException {
        return (T) getTaskResult();
    }
}
