// Stand-in for passport's SMS code verification (the account service's sending and checking of codes), a sign-in service that is not rebuilt: every step is refused.
package com.meituan.passport.yoda.action;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.SmsCodeRequest;

/**
 * A step of the SMS code verification of a mobile, for the page that runs it. The account service
 * that sends and checks the codes is not carried: each step answers its callback, on the main
 * thread, with an error that says so.
 */
public abstract class YodaAction {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final FragmentActivity activity;
    protected final SmsCodeRequest request;
    private YodaCallback callback;

    protected YodaAction(FragmentActivity activity, SmsCodeRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setCallback(YodaCallback callback) {
        this.callback = callback;
    }

    protected void refuse(String step) {
        MAIN.post(() -> {
            if (callback != null && activity != null && !activity.isFinishing()) {
                callback.onError(new ApiException("The account service is not available (" + step + ")", ApiServiceProvider.CODE_UNAVAILABLE, "unavailable"));
            }
        });
    }
}
