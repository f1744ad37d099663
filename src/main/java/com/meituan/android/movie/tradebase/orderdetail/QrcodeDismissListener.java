/*
 * Click listener that closes the given QR dialog through onQrcodeLayoutClick, passing along the
 * clicked view, whichever view it is attached to.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class QrcodeDismissListener implements View.OnClickListener {
    public final QrcodeDialog dialog;

    public QrcodeDismissListener(QrcodeDialog qrcodeDialog) {
        this.dialog = qrcodeDialog;
    }

    @Override
    public final void onClick(View view) {
        QrcodeDialog.onQrcodeLayoutClick(this.dialog, view);
    }
}
