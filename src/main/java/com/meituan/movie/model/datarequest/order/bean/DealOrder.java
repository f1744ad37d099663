/*
 * Gson-mapped deal order with title and info lines, price text, refund link, times and several
 * status codes, plus the integer constants that orderType and those codes are compared against.
 * The JSON key bottom fills price and pic fills imageUrl.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;

public class DealOrder extends OrderBase {

    public static final int ORDER_TYPE_DEAL = 5;
    public static final int ORDER_TYPE_SHOW_GROUP = 9;

    public static final int STATUS_UNPAY = 0;
    public static final int STATUS_PAIED = 1;
    public static final int STATUS_CONSUMED = 2;

    /**
     * The status groups reuse values, so 1 is also STATUS_PAIED, STATUS_REFUND_ALLOW and
     * STATUS_UNCONSUME; a constant has meaning only against its own field.
     */
    public static final int STATUS_UNRATE = 1;
    public static final int STATUS_RATED = 2;
    public static final int STATUS_RATE_UNKOWN = 0;

    public static final int STATUS_REFUNDING = 2;
    public static final int STATUS_REFUNDED = 3;

    public static final int STATUS_REFUND_ALLOW = 1;
    public static final int STATUS_REFUND_UNALIIOW = 0;
    public static final int STATUS_CONSUME_UNKOWN = 0;
    public static final int STATUS_UNCONSUME = 1;

    public int orderType;
    public String title;
    public String info1;
    public String info2;
    public String info3;

    public String remind;
    @SerializedName("bottom")
    public String price;

    public String refundJumpUrl;
    public long orderTime;
    public int payStatus;
    public long payTime;
    public int useStatus;
    public int commentStatus;
    public int refundStatus;

    @SerializedName("pic")
    public String imageUrl;

}
