/*
 * Carries a payment status code read from the JSON key pay_status, and maps it to a success flag,
 * a failure flag and a Chinese display label.
 */
package com.meituan.android.movie.tradebase.payresult.deal.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MoviePingtuanStatus implements Serializable {
    public static final int UN_PAY = 1;
    public static final int PAY_SUCCESS = 2;
    public static final int PAY_FAILED = 3;
    public static final int HAS_REFUND = 4;
    public static final int HANDING = 5;
    public static final int WAITING_REFUND = 6;

    @SerializedName("pay_status")
    public int payStatus;

    public boolean isSuccess() {
        return payStatus == PAY_SUCCESS;
    }

    /**
     * Refunded and awaiting-refund codes also count as failures, while UN_PAY and HANDING count as
     * neither, so a caller sees both flags false for those two.
     */
    public boolean isFailed() {
        return payStatus == PAY_FAILED || payStatus == HAS_REFUND || payStatus == WAITING_REFUND;
    }

    public String getStatusMessage() {
        switch (payStatus) {
            case UN_PAY:
                return "未支付";
            case PAY_SUCCESS:
                return "拼团成功";
            case PAY_FAILED:
                return "拼团失败";
            case HAS_REFUND:
                return "已退款";
            case HANDING:
                return "处理中";
            case WAITING_REFUND:
                return "待退款";
            // Codes outside 1 to 6, such as the int default 0, give an empty label.
            default:
                return "";
        }
    }
}
