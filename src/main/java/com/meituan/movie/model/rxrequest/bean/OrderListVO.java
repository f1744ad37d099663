package com.meituan.movie.model.rxrequest.bean;

import com.google.b.a.c_2;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.dao.SeatOrder;

import java.util.List;

public class OrderListVO {

    /**
     * Only seatOrderList carries a mapping annotation, tied to the "orders" key.
     */
    @c_2(a = "orders")
    public List<SeatOrder> seatOrderList;
    public List<GroupOrder> groupOrderList;

}
