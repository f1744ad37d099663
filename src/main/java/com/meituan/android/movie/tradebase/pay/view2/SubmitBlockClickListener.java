/*
 * Forwards each click, with its view, to the held submit block's onSubmitButtonClick; the block
 * reference is fixed at construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class SubmitBlockClickListener implements View.OnClickListener {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockClickListener(final MoviePayOrderSubmitBlock2 submitBlock) {block = submitBlock;}

    @Override
    public void onClick(final View view) {block.onSubmitButtonClick(view);}
}
