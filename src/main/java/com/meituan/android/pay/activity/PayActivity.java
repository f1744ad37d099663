package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.callback.ResultCallback;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Sends a pay step's values (the extra ones, then the others) with the signed-in account to the
     * submit url that the pay server gave; its answer, the flow's next step (a BankInfo), goes to
     * the callback under the request code.
     */
    public static void sendRequest(String url, Map<Object, Object> extraParams, Map<Object, Object> otherParams, int requestCode, RequestCallback callback, Context context) {
        Map<String, String> form = new HashMap<>();
        for (Map<Object, Object> params : new Map[]{extraParams, otherParams}) {
            if (params != null) {
                for (Map.Entry<Object, Object> entry : params.entrySet()) {
                    form.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        String extraParam = PayAccountManager.getInstance().getExtraParam();
        if (extraParam != null) {
            form.put("extra_param", extraParam);
        }
        PayRetrofitFactory.getInstance().create(PayRequestService.class, callback, requestCode).sendRequest(url, form);
    }

    /**
     * As the six-argument one, the answer or the failure told to a ResultCallback.
     */
    public static void sendRequest(String url, Map<Object, Object> extraParams, Map<Object, Object> otherParams, int requestCode, ResultCallback callback) {
        sendRequest(url, extraParams, otherParams, requestCode, new RequestCallback() {
            @Override
            public void onRequestStart(int code) {
            }

            @Override
            public void onRequestSuccess(int code, Object result) {
                callback.onResult(code, result);
            }

            @Override
            public void onRequestException(int code, Exception exception) {
                callback.onError(code, exception);
            }

            @Override
            public void onRequestFinal(int code) {
            }
        }, null);
    }

    /**
     * As the six-argument one.
     */
    public static void sendRequest(String url, Map<Object, Object> extraParams, Map<Object, Object> otherParams, int requestCode, RequestCallback callback) {
        sendRequest(url, extraParams, otherParams, requestCode, callback, null);
    }
}
