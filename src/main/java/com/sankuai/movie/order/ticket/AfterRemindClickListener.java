/*
 * Forwards a click to MovieTicketView.dispatchAfterRemindClick, which asks the view's
 * TicketPageListener, if one is set, to remove the ticket quietly under the view's Integer tag.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;

public final class AfterRemindClickListener implements View.OnClickListener {
    public final MovieTicketView ticketView;

    public AfterRemindClickListener(MovieTicketView movieTicketView) {
        this.ticketView = movieTicketView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieTicketView.dispatchAfterRemindClick(this.ticketView, view);
    }
}
