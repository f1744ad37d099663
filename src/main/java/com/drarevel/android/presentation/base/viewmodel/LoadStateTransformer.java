package com.drarevel.android.presentation.base.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.drarevel.android.presentation.base.state.LoadState;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.Subject;

public final class LoadStateTransformer<T> implements Observable.Transformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResultChecker<T> validator;
    public Subject<LoadState, LoadState> stateSubject;
    public Subject<Throwable, Throwable> errorSubject;

    public LoadStateTransformer(Subject<LoadState, LoadState> stateSubject, Subject<Throwable, Throwable> errorSubject) {
        if (PatchProxy.isSupport(new Object[]{stateSubject, errorSubject}, this, changeQuickRedirect, 13084352)) {
            PatchProxy.accessDispatch(new Object[]{stateSubject, errorSubject}, this, changeQuickRedirect, 13084352);
        } else {
            this.stateSubject = stateSubject;
            this.errorSubject = errorSubject;
        }
    }

    public final LoadStateTransformer setValidator(ResultChecker<T> validator) {
        this.validator = validator;
        return this;
    }

    private Observable<T> applyLoadState(Observable<T> source) {
        return PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 12082931) ? (Observable) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 12082931) : source.doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                LoadStateTransformer.this.stateSubject.onNext(LoadState.LOADING);
            }
        }).flatMap(new Func1<T, Observable<T>>() {
            @Override
            public final Observable<T> call(T data) {
                return checkResult(data);
            }

            private Observable<T> checkResult(T data) {
                if (LoadStateTransformer.this.validator != null) {
                    if (LoadStateTransformer.this.validator.isEmpty(data)) {
                        LoadStateTransformer.this.stateSubject.onNext(LoadState.EMPTY);
                        return Observable.empty();
                    }
                    Throwable error = LoadStateTransformer.this.validator.getError(data);
                    if (error != null) {
                        return Observable.error(error);
                    }
                }
                return Observable.just(data);
            }
        }).doOnNext(new Action1<T>() {
            @Override
            public final void call(T data) {
                LoadStateTransformer.this.stateSubject.onNext(LoadState.NORMAL);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                reportError(throwable);
            }

            private void reportError(Throwable throwable) {
                LoadStateTransformer.this.stateSubject.onNext(LoadState.ERROR);
                LoadStateTransformer.this.errorSubject.onNext(throwable);
            }
        });
    }

    @Override
    public final Object call(Object obj) {
        return applyLoadState((Observable) obj);
    }
}
