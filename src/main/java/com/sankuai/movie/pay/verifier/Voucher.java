package com.sankuai.movie.pay.verifier;

import java.io.Serializable;

/**
 * A voucher of the user: its code and how much it takes off an order.
 */
public class Voucher implements Serializable {
    private String code;
    private double value;

    public String getCode() {
        return code;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return code + "  " + value;
    }
}
