/*
 * Bridges a stream of chosen-item params to one SkuViewHolder's detail handling, as an Action1
 * that can be passed directly to subscribe.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Action1;

/**
 * Same shape as ChosenDealItemAction, but it routes to emitDetail instead of emitPlusFrom.
 */
public final class ChosenDealItemClickAction implements Action1<MovieChosenDealItemParam> {
    /**
     * Final and set once, so every call reaches the holder captured at construction.
     */
    public final DealListAdapter.SkuViewHolder presenter;

    @Override // rx.functions.Action1
    public final void call(MovieChosenDealItemParam movieChosenDealItemParam) {
        this.presenter.emitDetail(movieChosenDealItemParam);
    }

    public ChosenDealItemClickAction(DealListAdapter.SkuViewHolder skuViewHolder) {
        this.presenter = skuViewHolder;
    }
}
