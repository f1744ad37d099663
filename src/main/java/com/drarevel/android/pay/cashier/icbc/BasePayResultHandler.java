package com.drarevel.android.pay.cashier.icbc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen the bank's pay SDK opens with a pay result. No such SDK runs in this build, so no result
 * arrives and the order stays unpaid: the screen closes at once.
 */
public class BasePayResultHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
