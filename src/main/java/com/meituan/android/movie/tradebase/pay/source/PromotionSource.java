/*
 * Single-method contract whose fetchPromotions supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface PromotionSource<T> {

    Observable<T> fetchPromotions();

}
