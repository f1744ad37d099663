package com.meituan.android.movie.tradebase.pay.callback;

import rx.Observable;

/**
 * A cell that emits its data when it is tapped.
 */
public interface DeferredDataCell<T> {
    Observable<T> getDataObservable();
}
