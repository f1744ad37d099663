/*
 * Passes each MovieChosenDealItemParam to the sku holder's trackAndEmit, together with the params
 * map captured at construction. An event of another type fails the cast.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import java.util.Map;

import rx.functions.Action1;

public final class DealSelectAction implements Action1 {

    public final DealListAdapter.SkuViewHolder handler;

    public final Map params;

    public DealSelectAction(DealListAdapter.SkuViewHolder handler, Map params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public final void call(Object event) {
        handler.trackAndEmit(params, (MovieChosenDealItemParam)event);
    }
}
