/*
 * Holds the state of an e-member card application as a Serializable JSON bean. applyStatus is
 * checked against three fixed codes, and seatOrderId decides whether the application started from
 * a paid seat order or from a show. Every setter first checks changeQuickRedirect with
 * PatchProxy.isSupport; when that holds, it hands the call to PatchProxy.accessDispatchVoid
 * instead of storing the value. Getters and the predicates read fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.io.Serializable;

@JsonBean
public class MovieEmemberCardStatusInfo implements Serializable {
    public static final String APPLY_ORDER_ID = "applyOrderId";
    public static final String EMEMBER_CARD_ID = "ememberCardId";
    public static final String PAY_TOKEN = "pay_token";
    public static final String SEAT_ORDER_ID = "seatOrderId";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TRADE_NUMBER = "trade_number";
    /**
     * These codes are the ones the status predicates test, but the predicates compare against the
     * literals 5, 10 and 20. Changing a value here alone would not change those checks.
     */
    public static final int STATUS_OPENING = 5;
    public static final int STATUS_SUCCESS = 10;
    public static final int STATUS_FAIL = 20;
    /**
     * Any value other than 5, 10 or 20, including the default 0, makes all three status predicates
     * return false.
     */
    private int applyStatus;
    private String applyDesc;
    private String icon;
    private String desc;
    private String subDesc;
    private String cardDetailLink;
    /**
     * Zero until set; a positive value marks a paid-seat origin, while zero or a negative value
     * marks a show origin.
     */
    private long seatOrderId;

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public boolean isOpeningStatus() {
        return this.applyStatus == 5;
    }

    public boolean isSuccessStatus() {
        return this.applyStatus == 10;
    }

    public boolean isFailStatus() {
        return this.applyStatus == 20;
    }

    public void setApplyStatus(int applyStatus) {
        // The boxed argument is what PatchProxy inspects and forwards. When it takes the call, the
        // field keeps its old value unless the dispatched code sets it.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(applyStatus)}, this, changeQuickRedirect, false)) {
            this.applyStatus = applyStatus;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(applyStatus)}, this, changeQuickRedirect, false);
        }
    }

    public String getApplyDesc() {
        return this.applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{applyDesc}, this, changeQuickRedirect, false)) {
            this.applyDesc = applyDesc;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{applyDesc}, this, changeQuickRedirect, false);
        }
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, false)) {
            this.icon = icon;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{icon}, this, changeQuickRedirect, false);
        }
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{desc}, this, changeQuickRedirect, false)) {
            this.desc = desc;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{desc}, this, changeQuickRedirect, false);
        }
    }

    public String getSubDesc() {
        return this.subDesc;
    }

    public void setSubDesc(String subDesc) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{subDesc}, this, changeQuickRedirect, false)) {
            this.subDesc = subDesc;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{subDesc}, this, changeQuickRedirect, false);
        }
    }

    public String getCardDetailLink() {
        return this.cardDetailLink;
    }

    public void setCardDetailLink(String cardDetailLink) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cardDetailLink}, this, changeQuickRedirect, false)) {
            this.cardDetailLink = cardDetailLink;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{cardDetailLink}, this, changeQuickRedirect, false);
        }
    }

    public long getSeatOrderId() {
        return this.seatOrderId;
    }

    /**
     * Exact complement of isFromShow: seatOrderId 42 gives true here and false there, while 0 or
     * -3 give the reverse.
     */
    public boolean isFromPaySeat() {
        return this.seatOrderId > 0;
    }

    public boolean isFromShow() {
        return this.seatOrderId <= 0;
    }

    public void setSeatOrderId(long seatOrderId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false)) {
            this.seatOrderId = seatOrderId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false);
        }
    }
}
