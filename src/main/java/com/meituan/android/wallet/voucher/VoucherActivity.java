package com.meituan.android.wallet.voucher;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The page that tops up the wallet balance. Topping up is a payment through the pay service, which
 * this app has no stand-in for: the page tops up nothing, answers cancelled (RESULT_CANCELED) and
 * closes.
 */
public class VoucherActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
