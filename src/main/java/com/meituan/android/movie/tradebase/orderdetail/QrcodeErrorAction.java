/*
 * Rx error callback for QR generation that casts the item to Throwable and hands it to
 * onQrcodeError for logging.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class QrcodeErrorAction implements Action1 {
    public final QrcodeDialog dialog;

    public QrcodeErrorAction(QrcodeDialog qrcodeDialog) {
        this.dialog = qrcodeDialog;
    }

    @Override
    public final void call(Object obj) {
        QrcodeDialog.onQrcodeError(this.dialog, (Throwable) obj);
    }
}
