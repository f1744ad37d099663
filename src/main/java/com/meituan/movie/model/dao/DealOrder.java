/*
 * Order data read from JSON, extending OrderBase with display text, times, a price string and four
 * status codes. Gson's SerializedName maps the JSON keys pic and bottom onto imageUrl and price.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class DealOrder extends OrderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These constants form separate sets whose values overlap. For example, 2 is STATUS_CONSUMED,
     * STATUS_RATED and STATUS_REFUNDING, so a status must be compared only with constants from its
     * own set.
     */
    public static final int STATUS_CONSUMED = 2;
    public static final int STATUS_CONSUME_UNKOWN = 0;
    public static final int STATUS_PAIED = 1;
    public static final int STATUS_RATED = 2;
    public static final int STATUS_RATE_UNKOWN = 0;
    public static final int STATUS_REFUNDED = 3;
    public static final int STATUS_REFUNDING = 2;
    public static final int STATUS_REFUND_ALLOW = 1;
    public static final int STATUS_REFUND_UNALIIOW = 0;
    public static final int STATUS_UNCONSUME = 1;
    public static final int STATUS_UNPAY = 0;
    public static final int STATUS_UNRATE = 1;
    public int commentStatus;
    @SerializedName("pic")
    public String imageUrl;
    public String info1;
    public String info2;
    public String info3;
    public long orderTime;
    public int payStatus;
    public long payTime;
    @SerializedName("bottom")
    public String price;
    public String refundJumpUrl;
    public int refundStatus;
    public String remind;
    public String title;
    public int useStatus;
}
