package com.meituan.android.yoda.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaSchemeUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The see-through page that the yoda scheme (yoda://.../v2/verify?requestCode=...) opens: it starts
 * the verification of the request code and sends its end as the result broadcast that
 * {@link YodaSchemeUtil} listens for (errorCode 1 with the response code, 0 cancelled, -1 with the
 * error's code and message; a link without a request code sends none, which reads as the internal
 * error -2), then closes. The scheme's callers keep their listeners here until a result is handed
 * to them.
 */
public class YodaRouterTransparentActivity extends Activity {
    public static final String TAG = "YodaRouterTransparentActivity";

    private static final List<WeakReference<YodaResponseListener>> yodaListenerList = new CopyOnWriteArrayList<>();

    public static void registerYodaListener(YodaResponseListener listener) {
        if (listener != null) {
            yodaListenerList.add(new WeakReference<>(listener));
        }
    }

    public static List<WeakReference<YodaResponseListener>> getYodaListenerList() {
        return yodaListenerList;
    }

    public static void cleanYodaListenerList() {
        yodaListenerList.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        String requestCode = data == null ? null : data.getQueryParameter("requestCode");
        LogTracker.trace(TAG, "route, requestCode = " + requestCode, true);
        if (TextUtils.isEmpty(requestCode)) {
            sendResult(new Intent(YodaSchemeUtil.BROADCAST_ACTION));
        } else {
            YodaConfirm.getInstance(this, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String code, String responseCode) {
                    sendResult(new Intent(YodaSchemeUtil.BROADCAST_ACTION).putExtra("errorCode", 1).putExtra("responseCode", responseCode));
                }

                @Override
                public void onCancel(String code) {
                    sendResult(new Intent(YodaSchemeUtil.BROADCAST_ACTION).putExtra("errorCode", 0));
                }

                @Override
                public void onError(String code, Error error) {
                    Intent intent = new Intent(YodaSchemeUtil.BROADCAST_ACTION).putExtra("errorCode", -1);
                    if (error != null) {
                        intent.putExtra("e_code", error.code).putExtra("e_msg", error.message);
                    }
                    sendResult(intent);
                }
            }).startConfirm(requestCode);
        }
        finish();
    }

    private void sendResult(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
