/*
 * Adapts each item from an Rx source to the submit block's onSubmitClick.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class SubmitBlockActionListener implements Action1 {

    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockActionListener(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    /**
     * The cast to Void lets only null through, so any other emitted object throws
     * ClassCastException.
     */
    @Override
    public void call(final Object submitResult) {block.onSubmitClick((Void) submitResult);}
}
