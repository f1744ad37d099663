/*
 * Shared stateless mapper that casts each item to MovieDealList and returns the result of
 * MovieDealService.mapDealList; any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;

import rx.functions.Func1;

public final class DealListMapper implements Func1
{
    public static final DealListMapper INSTANCE = new DealListMapper();

    @Override
    public Object call(Object deals)
    {
        return MovieDealService.mapDealList((MovieDealList) deals);
    }
}
