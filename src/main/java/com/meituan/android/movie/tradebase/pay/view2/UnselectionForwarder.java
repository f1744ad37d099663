/*
 * Rx action attached to the fetchResult stream of each selected-layout SKU row; it casts each
 * event to SkuEvent and sends it into the block's unselect subject, which fetchResult exposes.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.view2.SkuPriceItemView.SkuEvent;

import rx.functions.Action1;

public final class UnselectionForwarder implements Action1 {
    public final DerivativeBlockView owner;

    public UnselectionForwarder(DerivativeBlockView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        DerivativeBlockView.forwardUnselection(owner, (SkuEvent) value);
    }
}
