/*
 * Groups order results: a combined result list of OrderBase plus separate lists for deal, group
 * and seat orders. The fields are plain public lists and stay null unless assigned.
 */
package com.meituan.movie.model.rxrequest.bean;

import com.meituan.movie.model.dao.DealOrder;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.dao.OrderBase;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<DealOrder> dealOrderList;
    public List<GroupOrder> groupOrderList;
    public List<OrderBase> result;
    public List<SeatOrder> seatOrderList;
}
