package com.meituan.android.common.dfingerprint;

/**
 * Result of a device fingerprint id request: the id with its expiry time, or an error code.
 */
public interface DFPIdCallBack {
    void onSuccess(String dfpId, long expireTime, String msg);

    void onFailed(int code, String msg);
}
