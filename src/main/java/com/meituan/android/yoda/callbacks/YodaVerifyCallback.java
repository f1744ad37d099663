package com.meituan.android.yoda.callbacks;

import android.text.TextUtils;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.fragment.BaseDialogFragment;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;

/**
 * The answer of a verify dialog's check. A next verify type goes to the dialog's onNextVerify and
 * to the listeners that switch pages; the business's response code to onVerifySuccess, after which
 * the dialog goes away and the listeners hear the code, under the request the dialog verifies for
 * (the pre request code when one was set, as the captcha's caller does); a failure goes to
 * onVerifyError, which decides whether the user tries again.
 */
public class YodaVerifyCallback implements IRequestListener<YodaResult> {
    private final BaseDialogFragment fragment;
    private String preRequestCode;

    public YodaVerifyCallback(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void setPreRequestCode(String preRequestCode) {
        this.preRequestCode = preRequestCode;
    }

    @Override
    public void onSuccess(String requestCode, YodaResult result) {
        String reportCode = TextUtils.isEmpty(preRequestCode) ? requestCode : preRequestCode;
        if (result != null && result.data != null) {
            Object next = result.data.get("nextVerifyMethodId");
            if (next != null) {
                int method = Utils.parseInt(next.toString(), Integer.MIN_VALUE);
                if (method != Integer.MIN_VALUE) {
                    fragment.onNextVerify(requestCode, method, null);
                    fragment.dismissOnFinish();
                    for (YodaResponseListener listener : fragment.listeners()) {
                        if (listener instanceof IFragmentSwitchListener) {
                            ((IFragmentSwitchListener) listener).onFragmentSwitch(reportCode, method, null);
                        }
                    }
                    return;
                }
            }
        }
        Object responseCode = result == null || result.data == null ? null : result.data.get("response_code");
        String code = responseCode == null ? "" : responseCode.toString();
        fragment.onVerifySuccess(requestCode, code);
        fragment.dismissOnFinish();
        for (YodaResponseListener listener : fragment.listeners()) {
            listener.onYodaResponse(reportCode, code);
        }
    }

    @Override
    public void onError(String requestCode, Error error) {
        fragment.onVerifyError(requestCode, error);
    }
}
