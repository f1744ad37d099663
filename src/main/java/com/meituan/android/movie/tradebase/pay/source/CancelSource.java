/*
 * Single-method contract whose fetchCancel supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface CancelSource<T> {

    Observable<T> fetchCancel();

}
