/*
 * Forwards clicks on the no-remind button to MovieTicketView, which asks its TicketPageListener,
 * if one is set, to remove the ticket by user under the view's tag.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;

public final class NoRemindClickListener implements View.OnClickListener {
    public final MovieTicketView ticketView;

    public NoRemindClickListener(MovieTicketView movieTicketView) {
        this.ticketView = movieTicketView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieTicketView.dispatchNoRemindClick(this.ticketView, view);
    }
}
