/*
 * Defines a verification strategy as three values (a speech mode, a business timeout and a
 * face-auth retry flag), plus hooks to take values from another config and to reset them.
 */
package com.meituan.android.yoda.config.verify;

public interface IVerifyStrategyConfig {

    long VERIFY_TOKEN_PERIOD = 10 * 60 * 1000L; // 默认10分钟

    void registerConfig(IVerifyStrategyConfig config);

    void unregisterConfig();

    int getVerifySpeechMode();

    int getBusinessVerifyTimeOut();

    boolean isNeedRetryFaceAuth();
}
