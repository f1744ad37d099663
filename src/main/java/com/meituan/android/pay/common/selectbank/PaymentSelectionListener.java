package com.meituan.android.pay.common.selectbank;

import com.meituan.android.pay.model.bean.Payment;

/**
 * Told what the bank picker ended with: the pay way chosen, or that it was closed without one.
 */
public interface PaymentSelectionListener {
    void onPaymentSelected(Payment payment);

    void showCancelMessage();
}
