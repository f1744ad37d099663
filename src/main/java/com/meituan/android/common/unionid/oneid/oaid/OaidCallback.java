package com.meituan.android.common.unionid.oneid.oaid;

/**
 * Result of an OAID request.
 */
public interface OaidCallback {
    void onFail(String description);

    void onSuccuss(boolean authenticate, String oaid, boolean changeAppOaid);
}
