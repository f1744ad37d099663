/*
 * A stateless dialog click handler that forwards the dialog and button id to the static
 * accessDismissDialog, with no presenter involved.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class MoviePayDialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no fields, so this one shared instance can serve every dialog.
     */
    public static final MoviePayDialogDismissListener INSTANCE = new MoviePayDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessDismissDialog(dialog, which);
    }
}
