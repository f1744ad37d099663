/*
 * Click listener that hands the clicked view to showQrcodeDialog on the fetch-ticket block given
 * at construction, and holds no other state.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class FetchTicketClickListener implements View.OnClickListener {

    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketClickListener(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void onClick(View view) {
        fetchTicketBlock.showQrcodeDialog(view);
    }
}
