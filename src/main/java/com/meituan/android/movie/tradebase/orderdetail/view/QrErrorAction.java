/*
 * Error callback for QR generation: passes the Throwable to TicketQrCodeView's private logQrError,
 * which writes it to the code log.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class QrErrorAction implements Action1<Throwable> {

    public final TicketQrCodeView view;

    public QrErrorAction(TicketQrCodeView view) {
        this.view = view;
    }

    @Override
    public void call(Throwable throwable) {
        TicketQrCodeView.deliverQrError(view, throwable);
    }
}
