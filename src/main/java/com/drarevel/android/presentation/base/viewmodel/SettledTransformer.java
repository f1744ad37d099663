/*
 * Turns a view model's state stream into one boolean: true if it settles as EMPTY or NORMAL, false
 * for any other non-loading state. SerialViewModelManager uses this to wait for each child.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.LoadState;

import rx.Observable;
import rx.functions.Func1;

/**
 * Skips the current state and emits whether the first non-loading state is EMPTY or NORMAL.
 */
public final class SettledTransformer implements Observable.Transformer<LoadState, Boolean> {
    @Override
    public Observable<Boolean> call(Observable<LoadState> loadStateObservable) {
        // skip(1) drops the state a behavior subject replays on subscribe. If the stream completes
        // with no non-loading state, first(predicate) errors. For example, NORMAL (skipped),
        // LOADING, ERROR gives false.
        return loadStateObservable
                .skip(1)
                .first(new Func1<LoadState, Boolean>() {
                    @Override public Boolean call(LoadState loadState) {
                        return (loadState != LoadState.LOADING);
                    }
                })
                .map(new Func1<LoadState, Boolean>() {
                    @Override public Boolean call(LoadState loadState) {
                        return loadState == LoadState.EMPTY || loadState == LoadState.NORMAL;
                    }
                }).first();
    }
}
