package com.meituan.passport.pojo.response;

/** The answer to an SMS code checked: the code that proves the mobile was verified. */
public class SmsCodeResponse extends YodaResponse {
    public String responseCode;
}
