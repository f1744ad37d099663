/*
 * Holds the refund state of an order: several allow and display flags, the refundable amount and
 * time, a reason when refunding is refused, progress, and texts and links for refund details. The
 * JSON keys "detailUrl", "notice" and "tag" map onto the refund-prefixed fields. The constructor
 * runs a Robust PatchProxy check, then starts the refusal reason and detail link as empty strings.
 * Apart from isAllowRefund, which derives a boolean from allow, the members are plain getters and
 * setters.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class RefundInfo implements Serializable {
    /**
     * Equals 1; shouldDisplayRefund is an int field, so callers can compare it with this constant.
     */
    public static final int SHOULDDISPLAYREFUND = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only this field, not allowRefund, decides the result of isAllowRefund.
     */
    public int allow;
    public int allowRefund;
    /**
     * Stored as a float, but setAllowRefundTime accepts only an int, so values set through it are
     * whole numbers: 30 becomes 30.0.
     */
    public float allowRefundTime;
    public float canRefundMoney;
    public String desc;
    public boolean display;
    public String notAllowRefundReason;
    public int refundProgress;
    public boolean refundable;
    public int shouldDisplayRefund;
    @SerializedName("detailUrl")
    public String refundDetailUrl;
    @SerializedName("notice")
    public String refundNotice;
    @SerializedName("tag")
    public String refundTag;
    public String refundDescUrl;
    public String refundDesc;

    /**
     * Without a patch, notAllowRefundReason and refundDetailUrl start as "", so a missing JSON
     * value reads as empty rather than null. The other strings start null.
     */
    public RefundInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RefundInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "773c4db0fbb090aa39b86a03b2aa8497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "773c4db0fbb090aa39b86a03b2aa8497");
            return;
        }
        this.notAllowRefundReason = "";
        this.refundDetailUrl = "";
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isRefundable() {
        return this.refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isDisplay() {
        return this.display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public int getShouldDisplayRefund() {
        return this.shouldDisplayRefund;
    }

    public void setShouldDisplayRefund(int shouldDisplayRefund) {
        this.shouldDisplayRefund = shouldDisplayRefund;
    }

    public int getAllowRefund() {
        return this.allowRefund;
    }

    public void setAllowRefund(int allowRefund) {
        this.allowRefund = allowRefund;
    }

    public int getAllow() {
        return this.allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }

    public String getNotAllowRefundReason() {
        return this.notAllowRefundReason;
    }

    public void setNotAllowRefundReason(String notAllowRefundReason) {
        this.notAllowRefundReason = notAllowRefundReason;
    }

    public String getRefundDetailUrl() {
        return this.refundDetailUrl;
    }

    public void setRefundDetailUrl(String refundDetailUrl) {
        this.refundDetailUrl = refundDetailUrl;
    }

    public int getRefundProgress() {
        return this.refundProgress;
    }

    public void setRefundProgress(int refundProgress) {
        this.refundProgress = refundProgress;
    }

    public String getRefundTag() {
        return this.refundTag;
    }

    public void setRefundTag(String refundTag) {
        this.refundTag = refundTag;
    }

    public String getRefundNotice() {
        return this.refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public float getAllowRefundTime() {
        return this.allowRefundTime;
    }

    /**
     * Widens the int to float, so 45 is stored as 45.0f.
     */
    public void setAllowRefundTime(int allowRefundTime) {
        this.allowRefundTime = (float) allowRefundTime;
    }

    public String getRefundDesc() {
        return this.refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundDescUrl() {
        return this.refundDescUrl;
    }

    public void setRefundDescUrl(String refundDescUrl) {
        this.refundDescUrl = refundDescUrl;
    }

    public float getCanRefundMoney() {
        return this.canRefundMoney;
    }

    public void setCanRefundMoney(float canRefundMoney) {
        this.canRefundMoney = canRefundMoney;
    }

    /**
     * True only when allow is exactly 1; 0, 2 or -1 all give false, and allowRefund plays no part.
     */
    public boolean isAllowRefund() {
        return this.allow == 1;
    }
}
