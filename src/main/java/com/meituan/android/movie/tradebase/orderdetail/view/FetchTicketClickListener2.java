package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

/**
 * Click listener bound to one block. It forwards the clicked view to the block's handler.
 */
public final class FetchTicketClickListener2 implements android.view.View.OnClickListener {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketClickListener2(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void onClick(View view) {
        this.fetchTicketBlock.onCalendarClick(view);
    }
}
