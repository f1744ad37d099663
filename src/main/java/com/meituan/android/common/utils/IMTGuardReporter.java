package com.meituan.android.common.utils;

/**
 * Where the security SDK's caught errors go, once the host sets one with MTGuardLog.setReporter.
 */
public interface IMTGuardReporter {
    void report(Throwable e);
}
