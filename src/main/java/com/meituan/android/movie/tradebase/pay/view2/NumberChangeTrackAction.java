/*
 * Runs in fetchCancel's chain before the mapper and logs each picker ValueChange as a click
 * through the captured SkuPriceItemView's trackNumberChange. Other event types fail the cast.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;

import rx.functions.Action1;

public final class NumberChangeTrackAction implements Action1 {

    public final SkuPriceItemView view;

    public NumberChangeTrackAction(SkuPriceItemView view) {
        this.view = view;
    }

    @Override
    public final void call(Object event) {
        SkuPriceItemView.trackNumberChangeFrom(view, (MovieDealNumberPicker.ValueChange)event);
    }
}
