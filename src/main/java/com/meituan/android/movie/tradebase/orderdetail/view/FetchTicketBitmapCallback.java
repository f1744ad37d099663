/*
 * Adapts MovieOrderFetchTicketBlock.shareBitmap to an RxJava Action1. Each emitted item is cast to
 * Bitmap before it is forwarded, so an item of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class FetchTicketBitmapCallback implements Action1 {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketBitmapCallback(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void call(Object obj) {
        this.fetchTicketBlock.shareBitmap((Bitmap) obj);
    }
}
