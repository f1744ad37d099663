package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards to onCashCouponClick, not onSubmitButtonClick; the view it is attached to decides the action.
 */
public final class SubmitBlockClickListenerSecond implements View.OnClickListener {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockClickListenerSecond(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public void onClick(final View view) {block.onCashCouponClick(view);}
}
