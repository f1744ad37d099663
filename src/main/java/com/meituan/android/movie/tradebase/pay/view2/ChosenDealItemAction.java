/*
 * Adapts a SkuViewHolder into an RxJava Action1, so a stream of chosen-item params can be
 * subscribed straight into that holder's plus handling.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Action1;

/**
 * Hands each chosen-item param to SkuViewHolder.emitPlus on the holder captured at
 * construction.
 */
public final class ChosenDealItemAction implements Action1<MovieChosenDealItemParam> {
    /**
     * Set once in the constructor, so every emission reaches this same holder.
     */
    public final DealListAdapter.SkuViewHolder presenter;

    @Override // rx.functions.Action1
    public final void call(MovieChosenDealItemParam movieChosenDealItemParam) {
        this.presenter.emitPlus(movieChosenDealItemParam);
    }

    public ChosenDealItemAction(DealListAdapter.SkuViewHolder skuViewHolder) {
        this.presenter = skuViewHolder;
    }
}
