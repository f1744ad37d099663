/*
 * Close-button listener that holds its dialog. A click calls PriceInfoDialog.onCloseClick, which
 * reaches the dialog's private dismiss handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class PriceInfoCloseClickListener implements android.view.View.OnClickListener {
    public final PriceInfoDialog dialog;

    public PriceInfoCloseClickListener(PriceInfoDialog priceInfoDialog) {
        this.dialog = priceInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        PriceInfoDialog.onCloseClick(this.dialog, view);
    }
}
