package com.meituan.android.pay.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.cashier.activity.MTCRouteActivity;

/**
 * Opens the cashier at a link of the pay server (its trade number and pay token in the query);
 * the payment's result comes back to the activity under the request code.
 */
public final class PayNavigator {
    private PayNavigator() {
    }

    public static void launch(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, MTCRouteActivity.class);
        intent.setData(Uri.parse(url));
        activity.startActivityForResult(intent, requestCode);
    }
}
