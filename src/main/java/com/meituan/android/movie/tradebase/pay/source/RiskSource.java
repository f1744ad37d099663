/*
 * Single-method contract whose fetchRisk supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface RiskSource<T> {

    Observable<T> fetchRisk();

}
