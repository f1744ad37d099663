package com.meituan.passport.pojo.response;

/** The answer to a sent SMS code: the action to verify it with and the request code it belongs to. */
public class SmsResult {
    public int action;
    public String requestCode;
}
