/*
 * Adapts each item from an Rx source to the submit block's onPriceDetailToggle.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class SubmitBlockActionListenerSecond implements Action1 {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockActionListenerSecond(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    /**
     * Only null survives the Void cast, so the source must emit null items; any other object
     * throws ClassCastException.
     */
    @Override
    public void call(final Object submitResult) {block.onPriceDetailToggle((Void) submitResult);}
}
