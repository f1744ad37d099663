package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import rx.Observable;

/**
 * A page that hosts the CouponPresenter and takes back the card codes it collects: the codes pass
 * through the page's result callback, which hands them back with the pay order.
 */
public interface CouponView extends MovieBaseView {
    Observable.Transformer<String, String> createResultCallback();

    void returnPayResult(MoviePayOrder moviePayOrder, String code);

    void navigate(String url);
}
