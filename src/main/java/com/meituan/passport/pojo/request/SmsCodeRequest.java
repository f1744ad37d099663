package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;

/**
 * The parameters of an SMS code sent to a mobile and checked: the number with its country code,
 * what the code is for (3: sign-up), the request it belongs to and a flag.
 */
public class SmsCodeRequest {
    public BindClickAction<String> mobile;
    public int codeType;
    public BindClickAction<String> requestCode;
    public BindClickAction<String> countryCode;
    public BindClickAction<Boolean> flag;
}
