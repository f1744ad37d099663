package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The pay SDK's payment page, which its pay steps (password, card binding, real-name check) end
 * through. The payment is made by the pay service, which this app has no stand-in for, so the page
 * closes at once and answers canceled: the payment stays unpaid.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Ends the pay flow of the page a step runs in.
     */
    public static void finishPay(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Ends the pay flow as canceled, with the message that says why.
     */
    public static void cancelPay(Context context, String message) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
            ((Activity) context).finish();
        }
    }

    /**
     * Ends the pay flow of the page a step runs in as paid.
     */
    public static void finishWithSuccess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }
}
