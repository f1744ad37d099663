/*
 * Maps an emitted server time to the result of subtractTime, using the ticket id captured at
 * construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class TicketInfoMapper implements Func1 {
    public final long ticketId;

    public TicketInfoMapper(final long orderTicketId) {ticketId = orderTicketId;}

    /**
     * The input must be a Long; any other type throws ClassCastException.
     */
    @Override
    public Object call(final Object serverTime) {return MoviePayOrderTicketInfoBlock2.subtractTime(ticketId, (Long) serverTime);}
}
