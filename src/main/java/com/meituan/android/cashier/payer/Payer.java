package com.meituan.android.cashier.payer;

import android.app.Activity;

/**
 * One way of paying or binding a card: it takes over from the page that starts it, with the
 * trade (or null) and the address the pay server gave for it.
 */
public interface Payer {
    void pay(Activity activity, String tradeNo, String url);
}
