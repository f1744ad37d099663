package com.sankuai.movie.order.bean;

import java.io.Serializable;

/**
 * One promo code of a group order; endtime is in seconds.
 */
public class PromoCode implements Serializable {
    private String code;
    private long endtime;

    public String getCode() {
        return code;
    }

    public long getEndtime() {
        return endtime;
    }
}
