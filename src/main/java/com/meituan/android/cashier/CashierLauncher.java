package com.meituan.android.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.cashier.activity.MTCRouteActivity;

/**
 * Opens the cashier for one trade; the caller gets the payment result in onActivityResult under
 * its request code.
 */
public final class CashierLauncher {

    private CashierLauncher() {
    }

    public static void launch(Activity activity, String tradeNumber, String payToken, int requestCode) {
        Uri data = new Uri.Builder().appendQueryParameter("trade_number", tradeNumber).appendQueryParameter("pay_token", payToken).build();
        Intent intent = new Intent(activity, MTCRouteActivity.class);
        intent.setData(data);
        activity.startActivityForResult(intent, requestCode);
    }
}
