package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.content.Intent;

/**
 * Pays a trade with the payer of its pay type and tells the page's callback how it went: status 1
 * paid, 0 failed with a message, -1 not made. A pay type that no payer takes is not made.
 */
public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    private Callback callback;
    private String tradeNo;

    /**
     * Told of a payment's outcome, and of the pay result page's buttons (pay again, done, close).
     */
    public interface Callback {
        void onPayResult(String tradeNo, int status, PayResult result);

        void onPayRetry();

        void onPayFinish();

        void onPayClose();
    }

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Pays the trade; a null callback keeps the one set. */
    public void pay(Activity activity, String payType, String url, String tradeNo, Callback callback) {
        if (callback != null) {
            this.callback = callback;
        }
        this.tradeNo = tradeNo;
        Payer payer = PayerFactory.create(payType);
        if (payer == null) {
            onPayResult(tradeNo, -1, null);
            return;
        }
        payer.pay(activity, tradeNo, url);
    }

    /** Tells the callback a payment's outcome. */
    public void onPayResult(String tradeNo, int status, PayResult result) {
        if (callback != null) {
            callback.onPayResult(tradeNo, status, result);
        }
    }

    /**
     * The answer of a payer's page (the quick pay page's "pay_result", 1 when paid): told to the
     * callback; true when the answer was a payer's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != QuickBankPayer.REQUEST_CODE) {
            return false;
        }
        boolean paid = resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("pay_result", -1) == 1;
        onPayResult(tradeNo, paid ? 1 : -1, null);
        return true;
    }
}
