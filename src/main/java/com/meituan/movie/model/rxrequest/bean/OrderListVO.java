/*
 * Order list response: JSON "orders" fills seatOrderList, while groupOrderList binds under its own
 * field name.
 */
package com.meituan.movie.model.rxrequest.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.dao.SeatOrder;

import java.util.List;

public class OrderListVO {

    @SerializedName("orders")
    public List<SeatOrder> seatOrderList;
    public List<GroupOrder> groupOrderList;

}
