/*
 * Routes a dialog button click to the bound block's openAppSettings. The dialog and the clicked
 * button index are passed through unchanged, and each instance serves one block for its lifetime.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.DialogInterface;

public final class FetchTicketDialogClickListener implements DialogInterface.OnClickListener {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketDialogClickListener(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fetchTicketBlock.openAppSettings(dialogInterface, i);
    }
}
