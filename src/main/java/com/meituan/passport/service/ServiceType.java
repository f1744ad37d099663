package com.meituan.passport.service;

/** The passport's requests that a screen takes from {@link com.meituan.passport.PassportServices}. */
public final class ServiceType {
    public static final int TYPE_MODIFY_USER_NAME = 1;
    public static final int TYPE_MODIFY_PASSWORD = 2;
    public static final int TYPE_BIND_OAUTH = 3;
    public static final int TYPE_UNBIND_OAUTH = 4;

    private ServiceType() {
    }
}
