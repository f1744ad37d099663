package com.meituan.passport.service;

/** The passport's requests that a screen takes from {@link com.meituan.passport.PassportServices}. */
public final class ServiceType {
    public static final int TYPE_MODIFY_USER_NAME = 1;
    public static final int TYPE_MODIFY_PASSWORD = 2;
    public static final int TYPE_BIND_OAUTH = 3;
    public static final int TYPE_UNBIND_OAUTH = 4;
    /** The risk check that opens a change of the account's mobile. */
    public static final int TYPE_RP_RISK_CHECK = 5;
    /** The new mobile of that change. */
    public static final int TYPE_RP_CHECK_NEW_MOBILE = 6;

    private ServiceType() {
    }
}
