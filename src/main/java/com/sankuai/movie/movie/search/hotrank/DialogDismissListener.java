/*
 * Stateless dismiss callback shared through INSTANCE: every dismissal of a dialog it is set on
 * goes to SearchRankBinder.onDialogDismissed, which logs an event.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(final DialogInterface it) {
        SearchRankBinder.onDialogDismissed(it);
    }
}
