package com.meituan.passport.service;

/** The requests (address book, password sign-in, face sign-in's opening) that a page takes from {@link com.meituan.passport.ActionFactory}. */
public final class RequestType {
    public static final int TYPE_ADDRESS_LIST = 1;
    public static final int TYPE_DELETE_ADDESS = 2;
    public static final int TYPE_ADD_ADDRESS = 3;
    public static final int TYPE_ACCOUNT_LOGIN = 4;
    public static final int TYPE_REQUESTCODE = 5;
    public static final int TYPE_SIGNUP_APPLY = 6;
    public static final int TYPE_SIGNUP = 7;
    public static final int TYPE_SEND_SMS_CODE = 8;
    public static final int TYPE_DYNAMIC_LOGIN = 9;
    public static final int TYPE_OAUTH_LOGIN = 10;
    public static final int TYPE_AD_TEST = 11;
    public static final int TYPE_FACE_OPEN_APPLY = 12;

    private RequestType() {
    }
}
