/*
 * Action1 that hands each emitted item, cast to Bitmap, to the block's showQrcodeImage. An item of
 * another type raises ClassCastException before the block is reached.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class FetchTicketQrBitmapCallback implements Action1 {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketQrBitmapCallback(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void call(Object obj) {
        this.fetchTicketBlock.showQrcodeImage((Bitmap) obj);
    }
}
