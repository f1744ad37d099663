/*
 * Pairs a long order id with an int order type; both are read-only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class OrderSnackBean {
    public long orderId;
    public int orderType;

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }
}
