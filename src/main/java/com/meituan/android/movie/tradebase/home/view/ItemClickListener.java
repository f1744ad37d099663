/*
 * Forwards each click on the reminder card through dispatchItemClick to the owning view's private
 * handler, which then tries to open the detail page.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ShowTicketRemindView2 owner;

    public ItemClickListener(ShowTicketRemindView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ShowTicketRemindView2.dispatchItemClick(owner, v);
    }
}
