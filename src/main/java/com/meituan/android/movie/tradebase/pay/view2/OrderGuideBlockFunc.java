package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Defers to MovieOrderGuideBlock2.createHighlightSpan on every call; nothing is cached here.
 */
public final class OrderGuideBlockFunc implements Func0 {
    public final MovieOrderGuideBlock2 block;

    public OrderGuideBlockFunc(MovieOrderGuideBlock2 movieOrderGuideBlock2) {
        this.block = movieOrderGuideBlock2;
    }

    @Override // rx.functions.Func0
    public final Object call() {
        return this.block.createHighlightSpan();
    }
}
