/*
 * Forwards a dialog cancel to MovieTicketDialog.dispatchCancel, so the dialog saves order keys for
 * the tickets still listed.
 */
package com.sankuai.movie.order.ticket;

import android.content.DialogInterface;

public final class TicketDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MovieTicketDialog dialog;

    public TicketDialogCancelListener(MovieTicketDialog movieTicketDialog) {
        this.dialog = movieTicketDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        MovieTicketDialog.dispatchCancel(this.dialog, dialogInterface);
    }
}
