/*
 * The block given at construction is kept and passed as the first argument, because
 * onLeftArrowClick is static and needs the block to act on.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

/**
 * Forwards each click with its view to MovieOrderScanCodeBlock.onLeftArrowClick.
 */
public final class ScanCodePrimaryClickListener implements View.OnClickListener {
    public final MovieOrderScanCodeBlock block;

    public ScanCodePrimaryClickListener(MovieOrderScanCodeBlock movieOrderScanCodeBlock) {
        this.block = movieOrderScanCodeBlock;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderScanCodeBlock.onLeftArrowClick(block, view);
    }
}
