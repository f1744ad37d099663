package com.meituan.android.movie.tradebase.pay.callback;

import rx.Observable;

/**
 * A cell whose checked state can be observed.
 */
public interface CheckableCallback<T> {
    Observable<T> checkedObservable();
}
