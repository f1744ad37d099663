package com.meituan.android.movie.tradebase.pay.callback;

import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;

import rx.Observable;

/**
 * A cell that emits the card pay chosen on it.
 */
public interface PayDataProvider {
    Observable<MovieSuperVipCardPay> observeCardPay();
}
