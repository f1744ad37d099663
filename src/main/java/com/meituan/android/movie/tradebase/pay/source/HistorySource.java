/*
 * Single-method contract whose fetchHistory supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface HistorySource<T> {

    Observable<T> fetchHistory();

}
