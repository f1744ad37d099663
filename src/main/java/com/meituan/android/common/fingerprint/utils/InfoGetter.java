package com.meituan.android.common.fingerprint.utils;

/**
 * One item of the device fingerprint, read when the fingerprint is made (the manager's item
 * lambdas implement it).
 */
public interface InfoGetter {
    Object get();
}
