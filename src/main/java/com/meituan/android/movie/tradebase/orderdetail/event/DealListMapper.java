package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;

import rx.functions.Func1;

/**
 * Holds no state, so a single INSTANCE is shared; converts MovieDealList via toDealParams.
 */
public final class DealListMapper implements Func1 {
    public static final DealListMapper INSTANCE = new DealListMapper();

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.toDealParams((MovieDealList) obj);
    }
}
