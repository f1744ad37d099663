/*
 * Click handler for the rule dialog's close button: it keeps the dialog it was built for and
 * passes each click to SearchRankBinder.onCloseClicked, which dismisses it.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v) {
        SearchRankBinder.onCloseClicked(this.dialog, v);
    }
}
