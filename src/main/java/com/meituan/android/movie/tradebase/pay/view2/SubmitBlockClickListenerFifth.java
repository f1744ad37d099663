package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards close clicks to onCloseClick; every press calls through again, with nothing here to
 * suppress repeats.
 */
public final class SubmitBlockClickListenerFifth implements View.OnClickListener {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockClickListenerFifth(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public void onClick(final View view) {block.onCloseClick(view);}
}
