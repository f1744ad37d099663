/*
 * Rx success callback for QR generation: casts each emitted item to Bitmap and passes it to the
 * dialog's onQrcodeCreated, which displays it.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class QrcodeBitmapAction implements Action1 {
    public final QrcodeDialog dialog;

    public QrcodeBitmapAction(QrcodeDialog qrcodeDialog) {
        this.dialog = qrcodeDialog;
    }

    @Override
    public final void call(Object obj) {
        QrcodeDialog.onQrcodeCreated(this.dialog, (Bitmap) obj);
    }
}
