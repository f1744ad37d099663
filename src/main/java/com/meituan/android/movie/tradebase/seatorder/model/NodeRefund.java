/*
 * Refund state of an order, mapped from JSON. Gson SerializedName maps the short keys allow,
 * notice, detailUrl and tag onto longer field names. The predicates turn integer flags into
 * booleans: allow and isAllowRefund both test allowRefund against 1, shouldDisplayRefundInfo tests
 * the display flag, and four predicates test refundProgress against 0 to 3.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class NodeRefund implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the values of shouldDisplayRefund.
     */
    public static final int DISPLAY_REFUND = 1;
    public static final int HIDE_REFUND = 0;
    /**
     * Only 1 allows a refund; there is no named constant for the refused case.
     */
    public static final int ALLOW_REFUND_YES = 1;
    /**
     * These are the values of refundProgress, matching its field note.
     */
    public static final int UNREFUND = 0;
    public static final int REFUNDING = 1;
    public static final int REFUND_SUCCESS = 2;
    public static final int REFUND_FAILURE = 3;

    /**
     * Filled from the JSON key "allow" and read in Java as allowRefund.
     */
    @SerializedName("allow")
    public int allowRefund;

    public int allowRefundTime;
    public float canRefundMoney;
    @SerializedName("notice")
    @Deprecated
    public String refundNotice; // 废弃
    @SerializedName("detailUrl")
    public String refundDetailUrl;

    public int refundProgress;//0:未退款，1：退款中，2：退款完成，3：退款失败
    @SerializedName("tag")
    @Deprecated
    public String refundTag; // 废弃，退款标签
    public String refundDesc;
    public String refundRuleUrl;
    public String note;//退款规则

    @Deprecated
    public String notAllowRefundReason;// 废弃，不允许退款提示
    public int shouldDisplayRefund;//是否需要渲染退款Banner等

    public String refundDescUrl;//退款详情页要显示的link

    public boolean allow() {
        // A patch found by PatchProxy replaces the comparison below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12423859)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12423859);
        }
        // Gives the same result as isAllowRefund: allowRefund 1 gives true, while 0 or 2 give
        // false.
        return allowRefund == ALLOW_REFUND_YES;
    }

    public boolean isAllowRefund() {
        return allowRefund == ALLOW_REFUND_YES;
    }

    public boolean shouldDisplayRefundInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16482826)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16482826);
        }
        // Any value other than 1 hides the refund information.
        return shouldDisplayRefund == DISPLAY_REFUND;
    }

    public boolean isUnrefund() {
        // refundProgress is 0 when unset, so a fresh instance reads as not refunded.
        return refundProgress == UNREFUND;
    }

    public boolean isRefunding() {
        return refundProgress == REFUNDING;
    }

    public boolean isRefundSucceeded() {
        return refundProgress == REFUND_SUCCESS;
    }

    public boolean isRefundFailed() {
        // A progress value outside 0 to 3 makes all four progress predicates false.
        return refundProgress == REFUND_FAILURE;
    }
}
