package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards to onTotalMoneyClick; the field keeps the block reachable for as long as the view holds
 * this listener.
 */
public final class SubmitBlockClickListenerThird implements View.OnClickListener {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockClickListenerThird(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public void onClick(final View view) {block.onTotalMoneyClick(view);}
}
