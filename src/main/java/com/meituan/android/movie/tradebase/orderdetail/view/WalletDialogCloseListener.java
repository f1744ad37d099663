/*
 * Click listener that sends each click on the wallet dialog's close view to
 * WalletImageDialog.dispatchCloseClick, which cancels the dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class WalletDialogCloseListener implements View.OnClickListener {
    public final WalletImageDialog dialog;

    public WalletDialogCloseListener(WalletImageDialog walletImageDialog) {
        this.dialog = walletImageDialog;
    }

    @Override
    public final void onClick(View view) {
        WalletImageDialog.dispatchCloseClick(this.dialog, view);
    }
}
