package com.meituan.android.cashier.payer;

/**
 * The payer of a pay type; "quickbank" binds a card on the bank's quick pay page, "wxpay" pays in
 * WeChat.
 */
public final class PayerFactory {
    private PayerFactory() {
    }

    public static Payer create(String payType) {
        if ("wxpay".equals(payType)) {
            return new WechatPayer();
        }
        return "quickbank".equals(payType) ? new QuickBankPayer() : null;
    }
}
