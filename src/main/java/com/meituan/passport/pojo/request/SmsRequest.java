package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/**
 * An SMS code sent to a mobile and verified: the number (with its extras), whether the sending was
 * confirmed, the request code and action that the code request answered, and whether the terms
 * were agreed to.
 */
public class SmsRequest extends MobileParams {
    public ParamEncoder<Boolean> confirmed;
    public ParamEncoder<String> requestCode;
    public int action;
    /** Whether the user agreed to the terms for this request (sent as 1/0). */
    public ParamEncoder<Boolean> authConfirm;
    public boolean loginAuthConfirm;
}
