package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;

/**
 * Answer to binding a voucher code to an order: whether the bind took and, when it did, the order
 * priced again with the voucher.
 */
public class MovieBindVoucher implements Serializable {
    public Bind bind;
    public MoviePayOrder price;

    public Bind getBind() {
        return this.bind;
    }

    public MoviePayOrder getPrice() {
        return this.price;
    }

    public static class Bind implements Serializable {
        public boolean success;
        public String failReason;

        public boolean isSuccess() {
            return this.success;
        }

        public String getFailReason() {
            return this.failReason;
        }
    }
}
