/*
 * Single-method contract whose fetchCards supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface CardSource<T> {

    Observable<T> fetchCards();

}
