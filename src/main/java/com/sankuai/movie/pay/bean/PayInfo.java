package com.sankuai.movie.pay.bean;

import java.io.Serializable;

/**
 * What the server answers for buying a deal: the deal being bought, the order made for it, the
 * mobile bound to the buyer and, once the user picked one, the payment type.
 */
public class PayInfo implements Serializable {
    private Deal dealInfo;
    private OrderInfo orderInfo;
    private String mobile;
    private int payment;

    public Deal getDealInfo() {
        return dealInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
