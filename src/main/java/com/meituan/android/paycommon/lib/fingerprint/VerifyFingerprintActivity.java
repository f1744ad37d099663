package com.meituan.android.paycommon.lib.fingerprint;

import android.app.Activity;
import android.os.Bundle;

/**
 * Verifying a payment by fingerprint. The verification is done by the pay service, which this app
 * has no stand-in for, so the page closes at once and answers 2, verification failed: the payment
 * stays unpaid.
 */
public class VerifyFingerprintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(2);
        finish();
    }
}
