package com.meituan.android.common.utils.mtguard.MTGLog;

/**
 * Where MTGuard's errors go; the app hands them to its own log.
 */
public interface IMTGuardCrashLogReporter {

    void report(Throwable throwable);
}
