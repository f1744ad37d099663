/*
 * Pay response shape whose top-level success, errCode and errMsg answer the base class's abstract
 * accessors. Ticket data, deal data and amounts come from keys in either snake or camel case.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class MovieMultiPayInfo extends MoviePayInfoBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public int errCode;
    public String errMsg;
    public int resultCode;

    /**
     * Gson reads either the snake-case name or the camel-case alternate and writes the snake-case
     * name; the same applies to the next two fields.
     */
    @SerializedName(value = "mo_already_pay", alternate = {"moAlreadyPay"})
    public boolean seatAlreadyPay;
    @SerializedName(value = "go_already_pay", alternate = {"goAlreadyPay"})
    public boolean dealAlreadyPay;
    @SerializedName(value = "all_need_pay", alternate = {"allNeedPay"})
    public float allNeedPay;


    @Override
    public String getMessage() {
        return errMsg;
    }

    @Override
    public boolean isRequestSucceed() {
        return success;
    }

    @Override
    public int getCode() {
        return errCode;
    }
}
