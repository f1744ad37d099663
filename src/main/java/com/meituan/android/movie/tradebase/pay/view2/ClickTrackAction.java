/*
 * Runs in fetchResult's chain before the mapper and logs each click through the captured
 * SkuPriceItemView's trackClick.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class ClickTrackAction implements Action1 {

    public final SkuPriceItemView view;

    public ClickTrackAction(SkuPriceItemView view) {
        this.view = view;
    }

    @Override
    public final void call(Object event) {
        SkuPriceItemView.trackClickFrom(view, (Void)event);
    }
}
