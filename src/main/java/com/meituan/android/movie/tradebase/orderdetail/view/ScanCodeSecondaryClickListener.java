/*
 * Holds the block given at construction and hands it, with the clicked view, to the static
 * onRightArrowClick, since that static method needs the block to act on.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

/**
 * Forwards each click with its view to MovieOrderScanCodeBlock.onRightArrowClick.
 */
public final class ScanCodeSecondaryClickListener implements View.OnClickListener {
    public final MovieOrderScanCodeBlock block;

    public ScanCodeSecondaryClickListener(MovieOrderScanCodeBlock movieOrderScanCodeBlock) {
        this.block = movieOrderScanCodeBlock;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderScanCodeBlock.onRightArrowClick(block, view);
    }
}
