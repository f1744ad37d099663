/*
 * Carries the outcome of a cashier payment between Android components. writeTo turns the whole
 * object into JSON with Gson and stores it as an Intent string extra under the key
 * cashier_pay_result, and readFrom parses that same extra back. Both methods must use the same
 * key. Each field is written under its own name, so renaming a field breaks reading results that
 * were written before the rename.
 */
package com.drarevel.android.pay.cashier.model;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

public class CashierPayResult {

    /**
     * Outcome codes meant for resultCode; nothing in this class checks that resultCode holds one
     * of them.
     */
    public static final int PAY_SUCCEEDED = 0;
    public static final int PAY_FAILED = 1;
    public static final int PAY_CANCELED = 2;

    public int payChannel;
    public int resultCode;
    public String rawResultCode;
    public String message;
    public String rawMessage;
    public String tradeNum;

    /**
     * Returns null when the extra is missing or empty, so callers must check before use; malformed
     * JSON is not caught here, and Gson's parse exception reaches the caller.
     */
    public static CashierPayResult readFrom(Intent intent) {
        CashierPayResult result = null;
        String json = intent.getStringExtra("cashier_pay_result");
        if (!TextUtils.isEmpty(json)) {
            result = new Gson().fromJson(json, CashierPayResult.class);
        }
        return result;
    }

    public void writeTo(Intent intent) {
        String json = new Gson().toJson(this);
        intent.putExtra("cashier_pay_result", json);
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getRawResultCode() {
        return rawResultCode;
    }

    public void setRawResultCode(String rawResultCode) {
        this.rawResultCode = rawResultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(String rawMessage) {
        this.rawMessage = rawMessage;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
}
