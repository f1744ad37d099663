/*
 * Contract between OrderListPresenter and its screen: the view emits cancel requests as (position,
 * order) pairs and receives either the updated order list or a cancellation error.
 */
package com.sankuai.movie.orderlist;

import android.util.Pair;

import com.meituan.android.movie.tradebase.common.TradeComponent;

import java.util.List;

import rx.Observable;

public interface OrderListView extends TradeComponent {
    Observable<Pair<Integer, MovieOrderListItem>> cancelRequests();

    void showError(Throwable error);

    void showOrders(int position, List<MovieOrderListItem> list);
}
