package com.meituan.passport.service;

/** The address requests that a page takes from {@link com.meituan.passport.ActionFactory}. */
public final class RequestType {
    public static final int TYPE_ADDRESS_LIST = 1;
    public static final int TYPE_DELETE_ADDESS = 2;
    public static final int TYPE_ADD_ADDRESS = 3;

    private RequestType() {
    }
}
