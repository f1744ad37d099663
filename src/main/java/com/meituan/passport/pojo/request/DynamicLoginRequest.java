package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.response.SmsCodeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A sign-in by the code sent to a mobile: the number with its country code, the request the code
 * belongs to, the code typed, whether it came by a voice call, what the number's sign-in answered
 * (action 1: an account, 2: none), and named extras.
 */
public class DynamicLoginRequest {
    public BindClickAction<String> mobile;
    public BindClickAction<String> countryCode;
    public BindClickAction<String> requestCode;
    public BindClickAction<String> smsCode;
    public BindClickAction<Boolean> voice;
    public int action;
    public SmsCodeResponse smsCodeResponse;
    private final Map<String, BindClickAction<String>> params = new HashMap<>();

    public void putParam(String key, BindClickAction<String> value) {
        params.put(key, value);
    }

    /** The named parameter's value now, or null when it was not put. */
    public String getParam(String key) {
        BindClickAction<String> value = params.get(key);
        return value == null ? null : value.getValue();
    }

    /** A code sent again goes to this request's mobile, under the request this sign-in belongs to. */
    public void bindSmsCodeRequest(SmsCodeRequest request) {
        request.mobile = mobile;
        request.countryCode = countryCode;
        request.requestCode = requestCode;
    }

    /** The answer of a code sent again: the sign-in then belongs to its request. */
    public void setSmsCodeResponse(SmsCodeResponse response) {
        this.smsCodeResponse = response;
    }
}
