package com.meituan.passport.pojo.response;

/**
 * The answer to a sign-in code sent to a mobile: the request the code belongs to, whether the
 * mobile has an account (action 1, sign in) or not (2, sign up), and how the code is confirmed
 * (1: by a voice call).
 */
public class MobileResponse {
    public String requestCode;
    public int action;
    public int confirmType;
}
