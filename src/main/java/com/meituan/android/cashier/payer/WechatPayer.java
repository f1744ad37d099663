package com.meituan.android.cashier.payer;

import android.app.Activity;

/**
 * Pays in WeChat. No WeChat pay SDK is in the app, so no payment is handed to WeChat: the payment
 * is reported not made (status -1), and the trade stays unpaid.
 */
public class WechatPayer implements Payer {

    @Override
    public void pay(Activity activity, String tradeNo, String url) {
        PayManager.getInstance().onPayResult(tradeNo, -1, null);
    }
}
