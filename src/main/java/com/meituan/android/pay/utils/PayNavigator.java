package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.paybase.utils.PayUrlUtils;

/**
 * Opens a page of the pay server's (a cashier, a card-binding page) whose answer comes back to
 * the activity under the request code.
 */
public final class PayNavigator {
    private PayNavigator() {
    }

    public static void openForResult(Activity activity, String url, int requestCode) {
        PayUrlUtils.openUrl(activity, url, requestCode);
    }

    public static void openCashier(Activity activity, String url, int requestCode) {
        PayUrlUtils.openUrl(activity, url, requestCode);
    }
}
