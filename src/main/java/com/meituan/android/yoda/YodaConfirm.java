package com.meituan.android.yoda;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.yoda.config.ui.IBusinessUIConfig;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.retrofit.Error;

/**
 * Starts the verification (captcha) that a server asks for with a request code. No verification
 * screens are present here, so interception is never ready and each verification ends in an
 * error.
 */
public final class YodaConfirm {
    private Context context;
    private YodaResponseListener listener;

    private YodaConfirm() {
    }

    public static YodaConfirm getInstance(Activity activity, YodaResponseListener listener) {
        YodaConfirm confirm = new YodaConfirm();
        confirm.context = activity;
        confirm.listener = listener;
        return confirm;
    }

    public void startConfirm(String requestCode) {
        interceptConfirm(context, requestCode, listener);
    }

    /**
     * The business's look (theme, texts) for the verification pages this confirm opens.
     */
    public YodaConfirm registerBusinessUIConfig(IBusinessUIConfig config) {
        UIConfigEntrance.registerBusinessUIConfig(context, config);
        return this;
    }

    public static boolean isInterceptReady() {
        return false;
    }

    public static String getVersion() {
        return "";
    }

    public static void interceptConfirm(Context context, String requestCode, YodaResponseListener listener) {
        if (listener != null) {
            listener.onError(requestCode, new Error(-1, "verification unavailable"));
        }
    }
}
