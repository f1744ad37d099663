package com.meituan.android.cashier.payer;

/**
 * What a payer tells of a payment that did not go through: the message for the user, if any.
 */
public class PayResult {
    private final String message;

    public PayResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
