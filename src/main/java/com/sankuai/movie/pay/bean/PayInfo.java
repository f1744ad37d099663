package com.sankuai.movie.pay.bean;

import java.io.Serializable;

/**
 * What the server answers for buying a deal: the deal being bought and, once the user picked
 * one, the payment type.
 */
public class PayInfo implements Serializable {
    private Deal dealInfo;
    private int payment;

    public Deal getDealInfo() {
        return dealInfo;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
