package com.meituan.passport.pojo.response;

/** The answer of a verification step of a mobile: the number and the request it belongs to. */
public class YodaResponse {
    public String mobile;
    public String requestCode;
}
