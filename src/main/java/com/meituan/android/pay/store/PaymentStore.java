package com.meituan.android.pay.store;

import com.meituan.android.pay.model.bean.Payment;

/**
 * The pay way chosen for the payment under way; an empty one leaves the choice to the pay server.
 */
public final class PaymentStore {
    private static Payment payment;

    private PaymentStore() {
    }

    public static void savePayment(Payment chosen) {
        payment = chosen;
    }
}
