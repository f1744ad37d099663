/*
 * Maps each click from fetchResult to a SkuEvent that the captured SkuPriceItemView builds from
 * its current deal and sku.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class ClickEventMapper implements Func1 {

    public final SkuPriceItemView view;

    public ClickEventMapper(SkuPriceItemView view) {
        this.view = view;
    }

    @Override
    public final Object call(Object event) {
        return SkuPriceItemView.createClickEventFrom(view, (Void)event);
    }
}
