/*
 * Rx action that DerivativeBlockView attaches to the fetchCancel stream of its single unselected
 * SKU row; it casts each event to SkuEvent and pushes it into the block's select subject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.view2.SkuPriceItemView.SkuEvent;

import rx.functions.Action1;

public final class DefaultSelectionForwarder implements Action1 {
    public final DerivativeBlockView owner;

    public DefaultSelectionForwarder(DerivativeBlockView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        DerivativeBlockView.forwardDefaultSelection(owner, (SkuEvent) value);
    }
}
