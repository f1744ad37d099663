/*
 * Maps each debounced picker ValueChange from fetchCancel to a SkuEvent. The captured
 * SkuPriceItemView builds it and adds its deal id, its sku id and the sku's max count.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;

import rx.functions.Func1;

public final class NumberChangeEventMapper implements Func1 {

    public final SkuPriceItemView view;

    public NumberChangeEventMapper(SkuPriceItemView view) {
        this.view = view;
    }

    @Override
    public final Object call(Object event) {
        return SkuPriceItemView.createNumberEventFrom(view, (MovieDealNumberPicker.ValueChange)event);
    }
}
