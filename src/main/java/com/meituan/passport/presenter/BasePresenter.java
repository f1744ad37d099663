/*
 * Base for the passport presenters: a page stores a request, a success callback, a second
 * callback, an error listener and a weak reference to its activity or fragment, then calls
 * submit() directly or through start() or onClick(). submit() runs the subclass's execute() only
 * when the request passes isValid(), and only after prepare(). Subclasses read the page back
 * through getActivity() and getFragment(), which return null once the host is collected, finishing
 * or not added. They build error chains with the buildChain helpers, which pair an
 * ApiExceptionHandler with a NetworkErrorHandler around the current error listener. The request
 * must be set before submit(), which dereferences it without a null check.
 */
package com.meituan.passport.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.errorhandling.ApiExceptionHandler;
import com.meituan.passport.handler.errorhandling.NetworkErrorHandler;
import com.meituan.passport.handler.errorhandling.ThrowableHandler;
import com.meituan.passport.pojo.request.BaseRequest;

import java.lang.ref.WeakReference;

/**
 * Holds the request, the host page and the callbacks of a presenter;
 * {@link #submit()} runs {@link #execute()} once the request is valid.
 */
public abstract class BasePresenter<T extends BaseRequest, R> implements Presenter<T, R> {

    public T request;
    public Callback2<R> callback;
    public ErrorListener errorHandler;
    public Callback2 secondCallback;
    /**
     * Held weakly so the presenter does not keep the page alive; getActivity() prefers activityRef
     * over fragmentRef.
     */
    public WeakReference<FragmentActivity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    @CallSuper
    final public void setActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    @CallSuper
    final public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @CallSuper
    public void setRequest(T request) {
        this.request = request;
    }

    public void onClick(View v) {
        submit();
    }

    public final void submit() {
        // An invalid request ends here: neither prepare(), execute() nor any callback runs.
        if (request.isValid()) {
            request.prepare();
            execute();
        }
    }

    public abstract void execute();

    // Presenter's names of the same steps, as the bind-phone pages call them.
    @Override
    public final void setParams(T params) {
        // Goes through the overridable setRequest, so an override such as SmsCodePresenter's still
        // runs.
        setRequest(params);
    }

    @Override
    public final void setSuccessCallback(Callback2<R> callback) {
        setCallback(callback);
    }

    @Override
    public final void setExtraCallback(Callback2 callback) {
        setSecondCallback(callback);
    }

    @Override
    public final void setErrorListener(ErrorListener listener) {
        setErrorHandler(listener);
    }

    @Override
    public final void start() {
        submit();
    }

    public final Callback2<R> getCallback() {
        return callback;
    }

    public final ErrorListener getErrorHandler() {
        return errorHandler;
    }

    public final Callback2 getSecondCallback() {
        return secondCallback;
    }

    @CallSuper
    final public void setCallback(Callback2<R> callback) {
        this.callback = callback;
    }

    @CallSuper
    final public void setErrorHandler(ErrorListener errorHandler) {
        this.errorHandler = errorHandler;
    }

    @CallSuper
    final public void setSecondCallback(Callback2 callback2) {
        secondCallback = callback2;
    }

    public final FragmentActivity getActivity() {
        FragmentActivity activity = null;
        // activityRef wins whenever it was set: if its activity has been collected, the fragment
        // is not consulted and the result is null, even when the fragment is still alive.
        if (activityRef != null) {
            activity = activityRef.get();
        } else if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            // A fragment that is not added yields null rather than its activity.
            if (fragment != null && fragment.isAdded()) {
                activity = fragment.getActivity();
            }
        }
        // A finishing activity counts as gone, so callers that check for null skip work on it.
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    public final Fragment getFragment() {
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            // Only an added fragment is returned; a collected or detached one gives null.
            if (fragment != null && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }

    public final ThrowableHandler buildChain(FragmentActivity activity) {
        // The error listener is read now, so a listener set after the chain is built is not seen
        // by it; ApiExceptionHandler is added before NetworkErrorHandler.
        return (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new ApiExceptionHandler(activity, getErrorHandler()))
                .add(new NetworkErrorHandler(activity, getErrorHandler())).build();
    }

    /**
     * Same chain as buildChain, but the API handler also gets requestCode and defaultErrorMsg.
     */
    public final ThrowableHandler buildChainWithText(FragmentActivity activity, int requestCode, String defaultErrorMsg) {
        return (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new ApiExceptionHandler(activity, getErrorHandler(), requestCode, defaultErrorMsg))
                .add(new NetworkErrorHandler(activity, getErrorHandler())).build();

    }

    /**
     * Same as buildChain with a code for the API handler; MobileCodePresenter passes 200.
     */
    public final ThrowableHandler buildChainWithCode(FragmentActivity activity, int code) {
        return (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new ApiExceptionHandler(activity, getErrorHandler(), code))
                .add(new NetworkErrorHandler(activity, getErrorHandler())).build();
    }

    /**
     * Fragment-based variant for hosts known only through a fragment, as TicketLoginPresenter
     * uses.
     */
    public final ThrowableHandler buildFragmentChain(Fragment fragment) {
        return (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new ApiExceptionHandler(fragment, getErrorHandler()))
                .add(new NetworkErrorHandler(fragment, getErrorHandler())).build();
    }
}
