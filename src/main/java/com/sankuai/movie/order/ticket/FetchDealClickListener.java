/*
 * Forwards clicks on the fetch-deal row to MovieTicketView, which opens the discount-card page
 * only when the bound order carries a non-empty deal URL.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;

public final class FetchDealClickListener implements View.OnClickListener {
    public final MovieTicketView ticketView;

    public FetchDealClickListener(MovieTicketView movieTicketView) {
        this.ticketView = movieTicketView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieTicketView.dispatchDealClick(this.ticketView, view);
    }
}
