package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.ChainedHandler;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * Handles an {@link ApiException} through {@link #resume(ApiException, FragmentActivity)}.
 *
 * @param <T>
 */
public abstract class ResumableHandler<T> extends ChainedHandler<ResumableHandler<T>> {
    /**
     * A weak reference keeps the handler from holding the activity. Once it is collected, errors
     * pass through unresumed.
     */
    public WeakReference<FragmentActivity> activityRef;

    public ResumableHandler(FragmentActivity activity) {
        activityRef = new WeakReference<FragmentActivity>(activity);
    }

    /**
     * resume its previous action.
     *
     * @param e      the error thrown when handling the previous action
     * @param activity activity
     */
    public abstract Observable<T> resume(ApiException e, FragmentActivity activity);


    /**
     * attaches the resume function of this handler and of every following handler to the observable
     */
    public final Observable<T> retryOnError(Observable<T> observable) {
        // Each pass wraps the previous result. The source error reaches this handler first, and an
        // error from its resume goes to the next handler.
        ResumableHandler<T> retryFragment = this;
        while (retryFragment != null) {
            observable = observable.onErrorResumeNext(new ResumeErrorFunc(retryFragment));
            retryFragment = retryFragment.getNext();
        }
        return observable;
    }

    public final Observable<T> handleError(Throwable throwable) {
        // Non-ApiException errors, or a collected activity, re-emit the error unchanged for the
        // next handler.
        if (throwable instanceof ApiException) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                return resume((ApiException) throwable, activity);
            }
        }
        return Observable.error(throwable);
    }
}
