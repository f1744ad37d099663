/*
 * Submits a user-entered captcha for a verification action and routes the server's answer to the
 * fragment switch listener. Both createCall variants send the code under "captchacode". On success
 * they run mtsiCheck on the request code before reading the result. A parseable nextVerifyMethodId
 * switches to another verification method; otherwise response_code, or an empty string when it is
 * absent, is reported as the final response. Request and check errors go to onError, and the
 * success and outer error paths call the listener without a null check, so the constructor must be
 * given one.
 */
package com.meituan.android.yoda.callbacks;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;

/**
 * 提交验证码并根据返回结果切换验证方式或回调结果
 */
public final class CaptchaVerifyCallback extends BaseCallback {

    public static final String TAG = CaptchaVerifyCallback.class.getSimpleName();
    public String captcha;
    public String action;

    public CaptchaVerifyCallback(FragmentActivity activity, IFragmentSwitchListener mFragmentSwitchListener, String captcha, String action) {
        super(activity);
        this.mFragmentSwitchListener = mFragmentSwitchListener;
        this.captcha = captcha;
        this.action = action;
    }

    /**
     * Shared by the single-argument createCall only, so every outcome is reported under the
     * request code the network layer hands back.
     */
    private IRequestListener<YodaResult> verifyListener = new IRequestListener<YodaResult>() {
        @Override
        public void onSuccess(String requestCode, final YodaResult result) {

            mtsiCheck(requestCode, new IRequestListener<ResponseBody>() {
                @Override
                public void onSuccess(String requestCode, ResponseBody responseBody) {
                    // nextVerifyMethodId wins over response_code: data
                    // {"nextVerifyMethodId":"4","response_code":"x"} switches to method 4 and
                    // never reports x.
                    if (result.data != null) {
                        Object object = result.data.get("nextVerifyMethodId");
                        if (object != null) {
                            // -2147483647 marks an id that could not be parsed
                            int method = Utils.parseInt(object.toString(), -2147483647);
                            // A non-numeric id such as "abc" yields the sentinel, so control falls
                            // through to the response_code check instead of switching.
                            if (method != -2147483647) {
                                mFragmentSwitchListener.onFragmentSwitch(requestCode, method, null);
                                return;
                            }
                        }
                        object = result.data.get("response_code");
                        if (object != null) {
                            mFragmentSwitchListener.onYodaResponse(requestCode, object.toString());
                            return;
                        }
                    }
                    // Reached when data is null or holds neither usable key; the empty string
                    // still ends the flow as a response rather than an error.
                    mFragmentSwitchListener.onYodaResponse(requestCode, "");
                }

                @Override
                public void onError(String requestCode, Error error) {
                    // Only this inner error path guards against a null listener; the outer onError
                    // below does not.
                    if (mFragmentSwitchListener != null) {
                        mFragmentSwitchListener.onError(requestCode, error);
                    }
                }
            });

        }

        @Override
        public void onError(String requestCode, Error error) {
            mFragmentSwitchListener.onError(requestCode, error);
        }
    };

    @Override
    public final void createCall(final String pageRequestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captcha);

        // The caller's page request code identifies the session for this submission, and
        // verifyListener handles the reply.
        NetworkHelper.instance().requestForResponseCode(TAG, 1, action, pageRequestCode, "0", params, verifyListener);
    }

    @Override
    public final void createCall(final String preRequestCode, final String requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captcha);

        NetworkHelper.instance().requestForResponseCode(TAG, 1, action, requestCode, "0", params, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String verifyRequestCode, final YodaResult result) {
                mtsiCheck(verifyRequestCode, new IRequestListener<ResponseBody>() {
                    @Override
                    public void onSuccess(String verifyRequestCode, ResponseBody responseBody) {
                        if (result.data != null) {
                            Object object = result.data.get("nextVerifyMethodId");
                            if (object != null) {
                                // -2147483647 marks an id that could not be parsed
                                int method = Utils.parseInt(object.toString(), -2147483647);
                                if (method != -2147483647) {
                                    // Method switches always use the verification request code,
                                    // even when preRequestCode is set.
                                    mFragmentSwitchListener.onFragmentSwitch(verifyRequestCode, method, null);
                                    return;
                                }
                            }
                            object = result.data.get("response_code");
                            if (object != null) {
                                // With preRequestCode "" or null the response stays on
                                // verifyRequestCode; otherwise the caller sees the result under
                                // the earlier step's code.
                                if (TextUtils.isEmpty(preRequestCode)) {
                                    mFragmentSwitchListener.onYodaResponse(verifyRequestCode, object.toString());

                                } else {
                                    //这里设置成了上一级传过来的requestCode
                                    mFragmentSwitchListener.onYodaResponse(preRequestCode, object.toString());
                                }
                                return;
                            }
                        }
                        // Same code substitution as above for the case with no usable data.
                        if (TextUtils.isEmpty(preRequestCode)) {
                            mFragmentSwitchListener.onYodaResponse(verifyRequestCode, "");
                        } else {
                            mFragmentSwitchListener.onYodaResponse(preRequestCode, "");
                        }
                    }

                    @Override
                    public void onError(String requestCode, Error error) {
                        if (mFragmentSwitchListener != null) {
                            mFragmentSwitchListener.onError(requestCode, error);
                        }
                    }
                });
            }

            @Override
            public void onError(String verifyRequestCode, Error error) {
                // Errors are reported under the verification request code, never under
                // preRequestCode.
                mFragmentSwitchListener.onError(verifyRequestCode, error);
            }
        });
    }
}
