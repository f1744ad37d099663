/*
 * Click listener that hands each click on the notice dialog's close view to
 * FilmFestNoticeDialog.dispatchCloseClick, which dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final FilmFestNoticeDialog dialog;

    public DialogCloseListener(FilmFestNoticeDialog filmFestNoticeDialog) {
        this.dialog = filmFestNoticeDialog;
    }

    @Override
    public final void onClick(View view) {
        FilmFestNoticeDialog.dispatchCloseClick(this.dialog, view);
    }
}
