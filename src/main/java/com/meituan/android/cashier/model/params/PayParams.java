package com.meituan.android.cashier.model.params;

import java.io.Serializable;

/**
 * What a cashier page submits to pay: the SMS code that the user typed, or the pay password; the
 * trade (number, pay token, amount) and the card number typed. The page that asked for the code
 * gets it back with the pay result. A page hands the next one a copy (clone).
 */
public class PayParams implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String smsCode;
    public String payPassword;
    public String tradeNo;
    public String payToken;
    public String payMoney;
    public String cardNumber;

    @Override
    public PayParams clone() {
        try {
            return (PayParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
