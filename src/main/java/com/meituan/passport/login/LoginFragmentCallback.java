package com.meituan.passport.login;

/** The sign-in pages whose results a third-party sign-in's screen hands back. */
public interface LoginFragmentCallback {
    enum LoginType {
        RECOMMEND;

        public int getCode() {
            return ordinal();
        }
    }
}
