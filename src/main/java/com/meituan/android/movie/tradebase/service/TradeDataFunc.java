/*
 * Rx map step that casts each item to the tradebase MovieResponseAdapter and emits its getData()
 * value; the shared instance holds no state.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class TradeDataFunc implements Func1 {
    public static final TradeDataFunc instance = new TradeDataFunc();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        MovieResponseAdapter response = (MovieResponseAdapter) obj;
        return response.getData();
    }
}
