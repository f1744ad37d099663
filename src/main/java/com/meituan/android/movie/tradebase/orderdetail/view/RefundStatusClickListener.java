/*
 * Click listener that forwards each click, together with the order it was created for, to
 * MovieOrderDetailRefundStatusBlock.handleRefundClick on the given block. The order is captured at
 * construction, so a click always reports that order even if the block is later given another.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

public final class RefundStatusClickListener implements View.OnClickListener {
    public final MovieOrderDetailRefundStatusBlock refundStatusBlock;
    public final MovieSeatOrder seatOrder;

    public RefundStatusClickListener(MovieOrderDetailRefundStatusBlock movieOrderDetailRefundStatusBlock, MovieSeatOrder movieSeatOrder) {
        this.refundStatusBlock = movieOrderDetailRefundStatusBlock;
        this.seatOrder = movieSeatOrder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieOrderDetailRefundStatusBlock.handleRefundClick(this.refundStatusBlock, this.seatOrder, view);
    }
}
