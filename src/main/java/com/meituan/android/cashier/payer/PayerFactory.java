package com.meituan.android.cashier.payer;

/**
 * The payer of a pay type; "quickbank" binds a card on the bank's quick pay page.
 */
public final class PayerFactory {
    private PayerFactory() {
    }

    public static Payer create(String payType) {
        return "quickbank".equals(payType) ? new QuickBankPayer() : null;
    }
}
