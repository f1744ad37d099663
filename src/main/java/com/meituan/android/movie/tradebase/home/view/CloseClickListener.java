/*
 * Click listener attached to the card's close icon; forwards each click through dispatchCloseClick
 * to the owning view's private close handler.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ShowTicketRemindView2 owner;

    public CloseClickListener(ShowTicketRemindView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ShowTicketRemindView2.dispatchCloseClick(owner, v);
    }
}
