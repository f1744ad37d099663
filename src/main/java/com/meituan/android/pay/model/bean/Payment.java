package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One way to pay that the pay server offers (a bound bank card, balance, a new card): its type,
 * its state as the server gives it, and the most it can pay. Whether it can pay a given amount is
 * worked out here: an amount over its limit puts it in the over-amount state.
 */
@JsonBean
public class Payment implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The server's states of a pay way: usable, usable with a warning, not usable. */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LITTLE_ERROR = 1;
    public static final int STATUS_ERROR = 2;

    @SerializedName("pay_type")
    private String payType;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private int status;
    @SerializedName("status_info")
    private String statusInfo;
    @SerializedName("amount")
    private float amount;
    @SerializedName("exceed_desc")
    private String exceedDesc;
    @SerializedName("amount_desc")
    private String amountDesc;
    /** The bound card this way pays from; none for the balance or a new card. */
    @SerializedName("card_info")
    private CardInfo cardInfo;
    /** The page that goes on with this way (binding a new card). */
    @SerializedName("submit_url")
    private String submitUrl;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    /** The most this way can pay; 0 means no limit. */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getExceedDesc() {
        return exceedDesc;
    }

    /** What this way may pay, shown under the amount while the amount is within it. */
    public String getAmountDesc() {
        return amountDesc;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    /**
     * Whether the part of the payment that this way pays is over its limit. In a combined payment
     * (balance first) it pays combinePayMoney, else payMoney.
     */
    public boolean hasOverAmount(float payMoney, boolean isCombine, float combinePayMoney) {
        float paid = isCombine ? combinePayMoney : payMoney;
        return amount > 0 && paid > amount;
    }

    /** The server's state, with over-amount once the paid part is over the limit. */
    public PayStatus getStatusConsideringPayMoney(float payMoney, boolean isCombine, float combinePayMoney) {
        if (status == STATUS_ERROR) {
            return PayStatus.UNNORMAL_ERROR;
        }
        if (hasOverAmount(payMoney, isCombine, combinePayMoney)) {
            return PayStatus.UNNORMAL_OVER_AMOUNT;
        }
        return status == STATUS_LITTLE_ERROR ? PayStatus.NORMAL_LITTLE_ERROR : PayStatus.NORMAL;
    }

    /** Not usable for this payment: in error, or over its limit. */
    public boolean isInUnnormalState(float payMoney, boolean isCombine, float combinePayMoney) {
        PayStatus payStatus = getStatusConsideringPayMoney(payMoney, isCombine, combinePayMoney);
        return payStatus == PayStatus.UNNORMAL_ERROR || payStatus == PayStatus.UNNORMAL_OVER_AMOUNT;
    }

    /** Not usable for paying payMoney in full with this way. */
    public boolean isInUnnormalState(float payMoney) {
        return isInUnnormalState(payMoney, false, 0);
    }

    public enum PayStatus {
        NORMAL, NORMAL_LITTLE_ERROR, UNNORMAL_ERROR, UNNORMAL_OVER_AMOUNT
    }
}
