/*
 * Holds an order list response as public lists: one per specific order kind, plus a general result
 * list of the shared OrderBase type. No field is initialised, so each starts as null.
 */
package com.drarevel.rest.model.pay;

import com.meituan.movie.model.datarequest.order.bean.DealOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.MovieOrderBase;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.movie.model.datarequest.order.bean.OrderBase;

import java.util.List;

/**
 * 订单列表实体类
 */
public class OrderList {

    public List<OrderBase> result;
    public List<GroupOrder> groupOrderList;
    public List<MovieOrderBase> showOrder;
    public List<MovieSeatOrderBean> seatOrderList;
    public List<DealOrder> dealOrderList;
}
