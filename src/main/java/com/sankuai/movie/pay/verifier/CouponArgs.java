package com.sankuai.movie.pay.verifier;

import java.io.Serializable;

/**
 * What the voucher list asks for: the vouchers usable on an order of this price, from this
 * offset on, in this state (0: not used yet).
 */
public class CouponArgs implements Serializable {
    double price;
    int offset;
    int status;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
