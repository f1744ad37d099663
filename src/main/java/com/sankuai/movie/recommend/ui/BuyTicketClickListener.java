/*
 * Forwards clicks on the view it is attached to into BuyTicketView.onBuyClick, passing the clicked
 * view along.
 */
package com.sankuai.movie.recommend.ui;

import android.view.View;

public final class BuyTicketClickListener implements View.OnClickListener {

    public final BuyTicketView ticketView;

    public BuyTicketClickListener(BuyTicketView ticketView) {
        this.ticketView = ticketView;
    }

    @Override
    public final void onClick(View view) {
        ticketView.onBuyClick(view);
    }
}
