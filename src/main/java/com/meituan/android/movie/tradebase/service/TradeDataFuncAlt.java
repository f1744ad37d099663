/*
 * Same behaviour as TradeDataFunc: casts each item to the tradebase MovieResponseAdapter and
 * returns getData(); any other adapter class fails with ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class TradeDataFuncAlt implements Func1 {
    public static final TradeDataFuncAlt instance = new TradeDataFuncAlt();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        MovieResponseAdapter response = (MovieResponseAdapter) obj;
        return response.getData();
    }
}
