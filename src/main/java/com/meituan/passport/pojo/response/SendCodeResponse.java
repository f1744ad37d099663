package com.meituan.passport.pojo.response;

/** The answer to a verification code sent to a mobile: the request that the code belongs to. */
public class SendCodeResponse {
    public String requestCode;
}
