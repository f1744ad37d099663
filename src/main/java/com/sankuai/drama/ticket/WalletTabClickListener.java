/*
 * Click listener for the wallet tab; it keeps the owning fragment and, on each click, asks it
 * through a static bridge to show the wallet again.
 */
package com.sankuai.drama.ticket;

import android.view.View;

public final class WalletTabClickListener implements View.OnClickListener {
    public final DramaTicketFragment fragment;

    public WalletTabClickListener(DramaTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DramaTicketFragment.onWalletTabClick(fragment,view);
    }
}
