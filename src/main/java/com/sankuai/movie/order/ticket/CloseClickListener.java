/*
 * Forwards clicks on the close control to MovieTicketView, which asks its TicketPageListener, if
 * one is set, to remove the ticket on close under the view's tag.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final MovieTicketView ticketView;

    public CloseClickListener(MovieTicketView movieTicketView) {
        this.ticketView = movieTicketView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieTicketView.dispatchCloseClick(this.ticketView, view);
    }
}
