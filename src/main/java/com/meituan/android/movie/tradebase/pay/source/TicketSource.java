/*
 * Single-method contract whose fetchTickets supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface TicketSource<T> {

    Observable<T> fetchTickets();

}
