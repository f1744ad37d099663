package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards coupon tip clicks to onCouponTipClick on the block bound at construction time.
 */
public final class SubmitBlockClickListenerFourth implements View.OnClickListener {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockClickListenerFourth(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public void onClick(final View view) {block.onCouponTipClick(view);}
}
