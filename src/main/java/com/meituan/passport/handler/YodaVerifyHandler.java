package com.meituan.passport.handler;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;

/**
 * Starts the verification that a server asked for with a request code, on the page's activity and
 * with the page's look, and hands its outcome to the listener.
 */
public class YodaVerifyHandler {
    public final FragmentActivity activity;
    public YodaUIConfig config;

    public YodaVerifyHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setConfig(YodaUIConfig config) {
        this.config = config;
    }

    public void verify(String requestCode, YodaResponseListener listener) {
        YodaConfirm confirm = YodaConfirm.getInstance(activity, listener);
        if (config != null) {
            confirm.registerBusinessUIConfig(config);
        }
        confirm.startConfirm(requestCode);
    }
}
