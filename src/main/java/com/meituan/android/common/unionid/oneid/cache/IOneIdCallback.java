package com.meituan.android.common.unionid.oneid.cache;

/**
 * Receives the one id.
 */
public interface IOneIdCallback {
    void call(String oneId);
}
