/*
 * Dialog click listener with no state, shared through the single static instance. It forwards the
 * dialog and the button index to the block's static dismissDialog, so it needs no block reference.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.DialogInterface;

public final class FetchTicketStaticDialogListener implements DialogInterface.OnClickListener {
    public static final FetchTicketStaticDialogListener instance = new FetchTicketStaticDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MovieOrderFetchTicketBlock.dismissDialog(dialogInterface, i);
    }
}
