/*
 * Click listener that fixes one refund-status block and one seat order at construction. On each
 * click it passes both, with the clicked view, to the block's static handleInsuranceClick, so it
 * keeps using the order it was built with.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

public final class RefundBlockClickListener implements View.OnClickListener {

    public final MovieOrderDetailRefundStatusBlock refundStatusBlock;
    public final MovieSeatOrder seatOrder;

    public RefundBlockClickListener(MovieOrderDetailRefundStatusBlock movieOrderDetailRefundStatusBlock, MovieSeatOrder seatOrder) {
        this.refundStatusBlock = movieOrderDetailRefundStatusBlock;
        this.seatOrder = seatOrder;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderDetailRefundStatusBlock.handleInsuranceClick(refundStatusBlock, seatOrder, view);
    }
}
