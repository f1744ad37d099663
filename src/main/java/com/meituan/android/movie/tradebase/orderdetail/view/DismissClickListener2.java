/*
 * Close-icon click listener that dismisses the EndorseDescDialog it was built with by routing the
 * click through EndorseDescDialog.onCloseClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final EndorseDescDialog dialog;

    public DismissClickListener2(final EndorseDescDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View view) {
        EndorseDescDialog.onCloseClicked(dialog, view);
    }
}
