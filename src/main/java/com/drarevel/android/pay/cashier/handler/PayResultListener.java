package com.drarevel.android.pay.cashier.handler;

import android.content.Intent;

import com.drarevel.android.pay.cashier.model.CashierPayResult;

/**
 * Callback for handling payment result
 */
public interface PayResultListener {
    /**
     * launch third party app
     */
    void onLaunchIntent(Intent intent);

    /**
     * Get payment result
     */
    void onPayResult(CashierPayResult result);
}
