/*
 * Holds two lists of SeatOrder entities, one for refunded orders and one for unconsumed orders.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TicketOrders {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<SeatOrder> refundOrderList;
    public List<SeatOrder> unConsumeOrderList;
}
