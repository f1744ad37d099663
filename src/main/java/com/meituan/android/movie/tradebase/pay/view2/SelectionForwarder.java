/*
 * Rx action attached to the fetchCancel stream of each selected-layout SKU row; it casts each
 * event to SkuEvent and sends it through forwardSelection into the block's select subject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.view2.SkuPriceItemView.SkuEvent;

import rx.functions.Action1;

public final class SelectionForwarder implements Action1 {
    public final DerivativeBlockView owner;

    public SelectionForwarder(DerivativeBlockView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        DerivativeBlockView.forwardSelection(owner, (SkuEvent) value);
    }
}
