/*
 * Holds one movie deal order as parsed by Gson, with its pay, use, refund and rating states kept
 * as separate integer codes. Constants in different groups share values such as 0 and 1, so a code
 * means something only alongside the field it is compared with. getOrderStatus folds those
 * separate codes into one summary number.
 */
package com.meituan.android.movie.tradebase.dealorder;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDealOrderItem implements Serializable {
    public static final int STATUS_UNPAY = 0;
    public static final int STATUS_PAIED = 1;
    public static final int STATUS_CONSUME_UNKOWN = 0;
    public static final int STATUS_UNCONSUME = 1;
    public static final int STATUS_CONSUMED = 2;
    public static final int STATUS_REFUND_UNALIIOW = 0;
    public static final int STATUS_REFUND_ALLOW = 1;
    public static final int STATUS_REFUNDING = 2;
    public static final int STATUS_REFUNDED = 3;
    public static final int STATUS_RATE_UNKOWN = 0;
    public static final int STATUS_UNRATE = 1;
    public static final int STATUS_RATED = 2;
    public static final int ORDER_TYPE_SHOW_GROUP = 9;
    public static final int ORDER_TYPE_DEAL = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills id from the JSON key "id", and also accepts "orderId" or "oid" as alternate names
     * for the same value.
     */
    @SerializedName(alternate = {"orderId", "oid"}, value = "id")
    public long id;
    public long orderTime;
    public int orderType;
    public String title;
    public String remind;
    /**
     * Gson reads price from the JSON key "bottom", not from a key named "price".
     */
    @SerializedName("bottom")
    public String price;
    public String info1;
    public String info2;
    public String info3;
    /**
     * Gson reads imageUrl from the JSON key "pic".
     */
    @SerializedName("pic")
    public String imageUrl;
    public int refundStatus;
    public int payStatus;
    public int useStatus;

    public long payTime;

    public String refundJumpUrl;

    public int commentStatus;

    /**
     * The checks run in order, so the first match wins. With useStatus 1 the result is 100
     * whatever the refund or pay codes are. With useStatus 2 and refundStatus 2 or 3 it is 400.
     * With useStatus 2, refundStatus 0 and payStatus 0 it is 200. Every other combination returns
     * -1.
     */
    public int getOrderStatus() {
        if (this.useStatus == STATUS_UNCONSUME) {
            return 100;
        } else if (this.refundStatus == STATUS_REFUNDED || this.refundStatus == STATUS_REFUNDING) {
            return 400;
        } else if (this.payStatus == STATUS_UNPAY) {
            return 200;
        }
        return -1;
    }
}
