/*
 * Stateless Rx mapper, shared through one static instance, that maps each item to
 * MovieOrderFetchTicketBlock.alwaysTrue of it.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class FetchTicketPlainMapper implements Func1 {
    public static final FetchTicketPlainMapper instance = new FetchTicketPlainMapper();

    @Override
    public final Object call(Object obj) {
        return MovieOrderFetchTicketBlock.alwaysTrue((Void) obj);
    }
}
