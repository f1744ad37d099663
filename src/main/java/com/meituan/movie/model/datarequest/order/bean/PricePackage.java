/*
 * Holds one float payMoney, read through getPayMoney or the field.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class PricePackage {
    public float payMoney;

    public float getPayMoney() {
        return payMoney;
    }
}
