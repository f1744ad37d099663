/*
 * Click listener for the order tab; it keeps the owning fragment and, on each click, asks it
 * through a static bridge to show the order list.
 */
package com.sankuai.drama.ticket;

import android.view.View;

public final class OrderTabClickListener implements View.OnClickListener {
    public final DramaTicketFragment fragment;

    public OrderTabClickListener(DramaTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        DramaTicketFragment.onOrderTabClick(fragment,view);
    }
}
