package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/**
 * An SMS code sent to a mobile and verified: the number (with its extras), whether the sending was
 * confirmed, and the request code and action that the code request answered.
 */
public class SmsRequest extends MobileParams {
    public ParamEncoder<Boolean> confirmed;
    public ParamEncoder<String> requestCode;
    public int action;
}
