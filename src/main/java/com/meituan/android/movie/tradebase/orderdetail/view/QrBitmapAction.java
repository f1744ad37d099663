/*
 * Success callback for QR generation: passes each Bitmap to TicketQrCodeView's private
 * showQrBitmap, which ignores nulls.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class QrBitmapAction implements Action1<Bitmap> {

    public final TicketQrCodeView view;

    public QrBitmapAction(TicketQrCodeView view) {
        this.view = view;
    }

    @Override
    public void call(Bitmap bitmap) {
        TicketQrCodeView.deliverQrBitmap(view, bitmap);
    }
}
