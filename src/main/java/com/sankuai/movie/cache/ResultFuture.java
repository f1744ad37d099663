/*
 * Future whose completion comes from LoadJob callbacks: onSuccess or onError records the outcome,
 * cancel marks it cancelled, and each of these wakes threads blocked in get. State is guarded by
 * this object's monitor, and isDone is true once any of the three flags is set. Results are read
 * through get, which waits, or getResultSafely, which can return at once and turns every exception
 * into a null result; the timed get throws UnsupportedOperationException.
 */
package com.sankuai.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous callback that provides a synchronized interface to the value once  ready.
 */
public final class ResultFuture<T> implements LoadJob.LoadCallback<T>, Future<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * get treats a null value as not yet available and falls through to waiting on isDone.
     */
    public T value;
    public boolean cancelled;
    public boolean succeeded;
    public boolean failed;
    public Exception exception;

    public ResultFuture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5497769)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5497769);
            return;
        }
        this.cancelled = false;
        this.succeeded = false;
        this.failed = false;
    }

    @Override // java.util.concurrent.Future
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14240392)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14240392)).booleanValue();
        } else if (isDone()) {
            return false;
        } else {
            this.cancelled = true;
            notifyAll();
            return true;
        }
    }

    @Override // java.util.concurrent.Future
    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override // java.util.concurrent.Future
    public final synchronized boolean isDone() {
        return this.cancelled || this.succeeded || this.failed;
    }

    @Override // java.util.concurrent.Future
    public final synchronized T get() throws InterruptedException, ExecutionException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7291091)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7291091);
        }
        // Fast path: a non-null value returns at once, and a cancelled or failed future throws
        // here without waiting.
        T result = getResult();
        if (result != null) {
            return result;
        }
        // Loops because wait can return before completion; wait itself throws InterruptedException
        // if the thread is interrupted while blocked.
        while (!isDone()) {
            wait();
        }
        // Thread.interrupted also clears the flag; an interrupt seen after waking is reported as
        // InterruptedException instead of the result.
        if (!Thread.interrupted()) {
            return getResult();
        }
        throw new InterruptedException();
    }

    @Override // java.util.concurrent.Future
    public final T get(long timeout, TimeUnit timeUnit) {
        if (!PatchProxy.isSupport(new Object[]{new Long(timeout), timeUnit}, this, changeQuickRedirect, 10336699)) {
            throw new UnsupportedOperationException();
        }
        return (T) PatchProxy.accessDispatch(new Object[]{new Long(timeout), timeUnit}, this, changeQuickRedirect, 10336699);
    }

    private synchronized T getResult() throws ExecutionException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14580252)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14580252);
        } else if (this.cancelled) {
            throw new IllegalStateException("canceled");
        } else if (this.failed) {
            throw new ExecutionException("failed", this.exception);
        } else {
            return this.value;
        }
    }

    public final T getResultSafely(boolean waitDone) {
        Object obj = null;
        if (PatchProxy.isSupport(new Object[]{new Byte(waitDone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6932887)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Byte(waitDone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6932887);
        }
        try {
            // With waitDone false this reads the current state without blocking, returning null if
            // no value is set yet; any exception, including cancellation, is printed and null is
            // returned.
            if (waitDone) {
                obj = get();
            } else {
                obj = getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) obj;
    }

    @Override // com.sankuai.movie.cache.LoadJob.LoadCallback
    public final synchronized void onSuccess(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, 10205075)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, 10205075);
            return;
        }
        this.value = t;
        this.succeeded = true;
        notifyAll();
    }

    @Override // com.sankuai.movie.cache.LoadJob.LoadCallback
    public final synchronized void onError(Exception exc) {
        if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, 993138)) {
            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, 993138);
            return;
        }
        this.exception = exc;
        this.failed = true;
        notifyAll();
    }
}
