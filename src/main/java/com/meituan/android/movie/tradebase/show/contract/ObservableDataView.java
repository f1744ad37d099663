/*
 * Declares a TradeComponent view that publishes its items as an Rx Observable of type T.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.common.TradeComponent;

import rx.Observable;

public interface ObservableDataView<T> extends TradeComponent {
    Observable<T> items();
}
