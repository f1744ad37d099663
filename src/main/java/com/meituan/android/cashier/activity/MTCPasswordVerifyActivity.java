package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Verifying a flash payment by the pay password ("passwordconfiguration"). The password is checked
 * by the pay service, which this app has no stand-in for, so the page closes at once and answers
 * canceled: the payment stays unpaid.
 */
public class MTCPasswordVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
