/*
 * Receives the seat-list result of TicketRemindHelper.refreshOrders on the main thread and passes
 * it, cast to SeatListBean, to dispatchSeatList of the helper that created it.
 */
package com.sankuai.movie.order.ticket;

import com.meituan.movie.model.datarequest.order.bean.SeatListBean;

import rx.functions.Action1;

public final class SeatListSubscriber implements Action1 {
    public final TicketRemindHelper owner;

    public SeatListSubscriber(TicketRemindHelper ticketRemindHelper) {
        this.owner = ticketRemindHelper;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        TicketRemindHelper.dispatchSeatList(this.owner, (SeatListBean) obj);
    }
}
