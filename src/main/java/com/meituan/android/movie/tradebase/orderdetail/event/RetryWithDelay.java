/*
 * Turns a stream of errors into a stream of retry signals. Each Throwable bumps a counter: while
 * the count stays within maxAttempts, the error becomes a timer that fires after delayMillis, and
 * past that the error itself is emitted again. This matches the Func1 shape that RxJava's
 * retryWhen takes, where a timer emission resubscribes and an error ends the chain. The counter
 * lives on the instance and is never reset, so one instance spends a single attempt budget across
 * every stream it is applied to.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public final class RetryWithDelay implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Count of errors seen so far. It starts at 0 and is only ever incremented.
     */
    public int attemptCount;
    public int delayMillis;
    public int maxAttempts;

    /**
     * Static accessors let the anonymous Func1 below read and increment the outer fields.
     */
    public static int incrementAttemptCount(RetryWithDelay retryWithDelay) {
        return ++retryWithDelay.attemptCount;
    }

    public static int getMaxAttempts(RetryWithDelay retryWithDelay) {
        return retryWithDelay.maxAttempts;
    }

    public static int getDelayMillis(RetryWithDelay retryWithDelay) {
        return retryWithDelay.delayMillis;
    }

    public RetryWithDelay(int maxAttempts, int delayMillis) {
        Object[] args = {maxAttempts, delayMillis};
        ChangeQuickRedirect changeQuickRedirect = RetryWithDelay.changeQuickRedirect;
        // If PatchProxy reports a replacement for this method id, the replacement runs instead and
        // these fields keep their default 0.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1767835)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1767835);
            return;
        }
        // Retries as many times, and with the delay, that the caller passed in.
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object call(Object obj) {
        return applyRetry((Observable) obj);
    }

    private Observable<?> applyRetry(Observable<? extends Throwable> observable) {
        Object[] args = {observable};
        ChangeQuickRedirect changeQuickRedirect = RetryWithDelay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 537382)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 537382);
        }
        return observable.flatMap(new Func1() {
            @Override
            public final Object call(Object th) {
                return retryOnError((Throwable) th);
            }

            private Observable<?> retryOnError(Throwable th) {
                // The counter is incremented before the comparison. With maxAttempts 2 and
                // delayMillis 500, errors one and two each yield a 500 ms timer, and the third
                // gives count 3 > 2, so the error passes on. With maxAttempts 0, the first error
                // fails at once.
                if (RetryWithDelay.incrementAttemptCount(RetryWithDelay.this) <= RetryWithDelay.getMaxAttempts(RetryWithDelay.this)) {
                    return Observable.timer(RetryWithDelay.getDelayMillis(RetryWithDelay.this), TimeUnit.MILLISECONDS);
                }
                return Observable.error(th);
            }
        });
    }
}
