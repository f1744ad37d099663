/*
 * Adapts the block's logQrcodeError to an RxJava Action1 for error notifications. The received
 * object is cast to Throwable before it is forwarded to the block.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class FetchTicketErrorCallback implements Action1 {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketErrorCallback(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void call(Object obj) {
        this.fetchTicketBlock.logQrcodeError((Throwable) obj);
    }
}
