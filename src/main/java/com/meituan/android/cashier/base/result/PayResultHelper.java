package com.meituan.android.cashier.base.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Ends the cashier once the trade is paid: the callback page, if the trade names one, is opened,
 * and the cashier answers RESULT_OK with the trade's extra data.
 */
public final class PayResultHelper {

    private PayResultHelper() {
    }

    public static void openResultPage(String extraData, Activity activity, String callbackUrl) {
        if (!TextUtils.isEmpty(callbackUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(callbackUrl)).setPackage(activity.getPackageName()));
        }
        Intent data = new Intent();
        data.putExtra("extra_data", extraData);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
