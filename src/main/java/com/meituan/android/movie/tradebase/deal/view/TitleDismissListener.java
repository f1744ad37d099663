/*
 * Dialog dismiss listener that keeps a title view and forwards every dismiss, with the dialog
 * interface, to that view's onDialogDismiss method.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.DialogInterface;

public final class TitleDismissListener implements DialogInterface.OnDismissListener {
    public final MovieDealTitleView titleView;

    public TitleDismissListener(MovieDealTitleView movieDealTitleView) {
        this.titleView = movieDealTitleView;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.titleView.onDialogDismiss(dialogInterface);
    }
}
