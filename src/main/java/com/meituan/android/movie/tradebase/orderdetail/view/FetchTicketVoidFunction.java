/*
 * Func1 that maps each Void item to whatever the block's onSaveTapped returns. The block's result
 * therefore becomes the next item in the Rx chain.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class FetchTicketVoidFunction implements Func1 {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketVoidFunction(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final Object call(Object obj) {
        return this.fetchTicketBlock.onSaveTapped((Void) obj);
    }
}
