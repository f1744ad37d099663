package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The standard cashier, which offers the trade's payment ways. Paying goes through the pay
 * service, which this app has no stand-in for: the cashier offers no way, answers unpaid
 * (RESULT_CANCELED) and closes.
 */
public class MTCashierActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStandardCashier();
    }

    /**
     * Shows the standard cashier in place of flash pay.
     */
    public void showStandardCashier() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Whether a cashier step may go on to pay: not once the cashier is closing.
     */
    public boolean canProceed() {
        return !isFinishing();
    }

    /**
     * A step that could not go on: back to the standard cashier.
     */
    public void onProceedBlocked(Activity activity) {
        showStandardCashier();
    }
}
