package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.meituan.android.paybase.utils.PayUrlUtils;

/**
 * Binds a card on the quick pay page at the pay server's address; the page's answer ("pay_result"
 * 1 when the card is bound) comes back to the starting page under request code 13.
 */
public class QuickBankPayer implements Payer {
    public static final int REQUEST_CODE = 13;

    @Override
    public void pay(Activity activity, String tradeNo, String url) {
        PayUrlUtils.openUrl(activity, url, REQUEST_CODE);
    }
}
