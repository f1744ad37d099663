/*
 * Base for background tasks: it runs compute on the app thread pool and routes the outcome to
 * onResult or onError in post-execute. doInBackground stores either the computed result or the
 * thrown exception in fields, clearing the other one. onPostExecute picks the callback by whether
 * error is null. Exceptions thrown by the callbacks themselves are printed and swallowed.
 */
package com.sankuai.movie.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.executor.AppThreadPool;

public abstract class ResultAsyncTask<T> extends ModernAsyncTask<Void, Integer, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only when the last compute threw; it decides which callback runs.
     */
    public Exception error;
    public T result;

    public abstract T compute() throws Exception;

    @Override
    public T doInBackground(Void... objArr) {
        return runTask(objArr);
    }

    public ResultAsyncTask() {
        super(AppThreadPool.getInstance());
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4577123)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4577123);
    }

    /**
     * A null result with a null error counts as success, so onResult is then called with null.
     */
    private T runTask(Void... voidArr) {
        if (PatchProxy.isSupport(new Object[]{voidArr}, this, changeQuickRedirect, 13371320)) {
            return (T) PatchProxy.accessDispatch(new Object[]{voidArr}, this, changeQuickRedirect, 13371320);
        }
        try {
            this.result = compute();
            this.error = null;
        } catch (Exception e) {
            this.result = null;
            this.error = e;
        }
        return getResult();
    }

    private T getResult() {
        return this.result;
    }

    @Override
    public void onPostExecute(T t) {
        if (!PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, 3213904)) {
            try {
                if (this.error == null) {
                    onResult(t);
                } else {
                    onError(this.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, 3213904);
        }
    }

    public void onResult(T result) {
    }

    public void onError(Exception exception) {
    }
}
