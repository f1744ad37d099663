package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block whose taps emit the url to open.
 */
public interface ClickObservableProvider<T> {
    Observable<T> fetchUrl();
}
