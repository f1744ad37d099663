package com.meituan.passport.task;

import androidx.fragment.app.FragmentManager;

import com.meituan.passport.R;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.dialogs.LoadingDialog;
import com.meituan.passport.handler.errorhandling.ThrowableHandler;
import com.meituan.passport.handler.resume.ResumableHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One sign-in request of a presenter: its observable, retried through the resume handlers on a
 * refusal they can resume; its result to the callback on the main thread, or its failure through
 * the error handlers in order until one deals with it; the loading dialog shown meanwhile on the
 * fragment manager, when one is set. The presenters set it up in two styles of names.
 */
public final class TaskChain<T> {
    private ResumableHandler<T> resumeHandler;
    private ThrowableHandler errorHandler;
    private FragmentManager fragmentManager;
    private Observable<T> observable;
    private Callback2<T> callback;
    private int loadingText = R.string.passport_loading;

    public static TaskChain create() {
        return new TaskChain();
    }

    public TaskChain<T> resumeHandler(ResumableHandler<T> handler) {
        this.resumeHandler = handler;
        return this;
    }

    public TaskChain<T> errorHandler(ThrowableHandler handler) {
        this.errorHandler = handler;
        return this;
    }

    public TaskChain<T> handler(ResumableHandler<T> handler) {
        return resumeHandler(handler);
    }

    public TaskChain<T> handler(ThrowableHandler handler) {
        return errorHandler(handler);
    }

    public TaskChain<T> fragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        return this;
    }

    public TaskChain<T> observable(Observable<T> observable) {
        this.observable = observable;
        return this;
    }

    public TaskChain<T> callback(Callback2<T> callback) {
        this.callback = callback;
        return this;
    }

    public TaskChain<T> setResumeHandler(ResumableHandler<T> handler) {
        return resumeHandler(handler);
    }

    public TaskChain<T> setErrorHandler(ThrowableHandler handler) {
        return errorHandler(handler);
    }

    public TaskChain<T> setFragmentManager(FragmentManager manager) {
        return fragmentManager(manager);
    }

    public TaskChain<T> setObservable(Observable<T> observable) {
        return observable(observable);
    }

    public TaskChain<T> setCallback(Callback2<T> callback) {
        return callback(callback);
    }

    /** The text of the loading dialog shown while the request runs. */
    public TaskChain<T> setLoadingText(int textRes) {
        this.loadingText = textRes;
        return this;
    }

    public void start() {
        if (observable == null) {
            return;
        }
        Observable<T> source = resumeHandler == null ? observable : resumeHandler.retryOnError(observable);
        if (fragmentManager != null) {
            LoadingDialog.showDialog(fragmentManager, loadingText);
        }
        source.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            dismissLoading();
            if (callback != null) {
                callback.onResult(result);
            }
        }, error -> {
            dismissLoading();
            Throwable left = error;
            for (ThrowableHandler handler = errorHandler; handler != null && left != null; handler = handler.getNext()) {
                left = handler.handle(left);
            }
        });
    }

    private void dismissLoading() {
        if (fragmentManager != null) {
            LoadingDialog.dismissDialog(fragmentManager);
        }
    }
}
