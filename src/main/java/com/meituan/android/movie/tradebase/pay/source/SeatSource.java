/*
 * Single-method contract whose fetchSeats supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface SeatSource<T> {

    Observable<T> fetchSeats();

}
