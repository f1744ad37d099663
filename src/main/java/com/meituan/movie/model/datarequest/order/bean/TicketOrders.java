/*
 * Holds two lists of MovieSeatOrderBean, refundOrderList and unConsumeOrderList, as public fields
 * with no accessors; each starts null.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TicketOrders {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieSeatOrderBean> refundOrderList;
    public List<MovieSeatOrderBean> unConsumeOrderList;
}
