/*
 * Rx predicate that maps a load state to true only when it is LOADING.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.LoadState;

import rx.functions.Func1;

public final class IsLoadingFunc implements Func1<LoadState, Boolean> {
  @Override public Boolean call(LoadState state) {
    return (state == LoadState.LOADING);
  }
}
