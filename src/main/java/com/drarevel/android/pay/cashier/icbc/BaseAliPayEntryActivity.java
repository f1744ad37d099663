package com.drarevel.android.pay.cashier.icbc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen the bank's pay SDK opens with an Alipay result. No such SDK runs in this build, so there
 * is no result to hand on: the screen closes at once.
 */
public class BaseAliPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
