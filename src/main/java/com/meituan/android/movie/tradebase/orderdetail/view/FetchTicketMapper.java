package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

/**
 * Maps each click item to whatever the block's onShareTapped returns for this block.
 */
public final class FetchTicketMapper implements Func1 {

    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketMapper(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final Object call(Object obj) {
        return fetchTicketBlock.onShareTapped((Void) obj);
    }
}
