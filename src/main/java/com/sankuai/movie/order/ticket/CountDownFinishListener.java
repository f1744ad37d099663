/*
 * Relays the TicketCountdownTimer finish callback to MovieTicketView, which then asks its
 * TicketPageListener, if one is set, to remove the ticket identified by the view's tag.
 */
package com.sankuai.movie.order.ticket;

public final class CountDownFinishListener implements TicketCountdownTimer.FinishListener {
    public final MovieTicketView ticketView;

    public CountDownFinishListener(MovieTicketView movieTicketView) {
        this.ticketView = movieTicketView;
    }

    @Override // com.sankuai.movie.order.ticket.TicketCountdownTimer.FinishListener
    public final void onFinished() {
        MovieTicketView.dispatchCountdownFinish(this.ticketView);
    }
}
