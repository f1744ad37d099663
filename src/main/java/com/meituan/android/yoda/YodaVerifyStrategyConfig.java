/*
 * Holds a face-verification speech mode, a business verification timeout and a face-auth retry
 * flag behind chainable setters. registerConfig copies all three from another config, while the
 * constructor and unregisterConfig reset them through init.
 */
package com.meituan.android.yoda;

import com.meituan.android.yoda.config.verify.IVerifyStrategyConfig;

/**
 * @Description 人脸校验SpeechMode模式、业务校验超时及人脸重试等策略设置.
 **/
public class YodaVerifyStrategyConfig implements IVerifyStrategyConfig {

    public static final int VERIFY_SPEECH_MODE_DISABLE = 0;
    public static final int VERIFY_SPEECH_MODE_ALL = 1;
    public static final int VERIFY_SPEECH_MODE_SERVER = 3;

    public static final int RETRY_FACE_AUTH = 1;

    public int faceVerifySpeechMode;
    public int businessVerifyTimeOut;
    public boolean retryFaceAuth;

    public static YodaVerifyStrategyConfig newInstance() {
        return new YodaVerifyStrategyConfig();
    }

    public YodaVerifyStrategyConfig() {
        init();
    }

    /**
     * Stores the value as given, with no range check, and returns this so setters can be chained.
     */
    public YodaVerifyStrategyConfig setFaceVerifySpeechMode(int faceVerifySpeechMode) {
        this.faceVerifySpeechMode = faceVerifySpeechMode;
        return this;
    }

    public YodaVerifyStrategyConfig setBusinessVerifyTimeOut(int businessVerifyTimeOut) {
        this.businessVerifyTimeOut = businessVerifyTimeOut;
        return this;
    }

    public YodaVerifyStrategyConfig setRetryFaceAuth(boolean retryFaceAuth) {
        this.retryFaceAuth = retryFaceAuth;
        return this;
    }

    @Override
    public void registerConfig(IVerifyStrategyConfig config) {
        // A null config leaves the current values unchanged rather than resetting them.
        if(config == null) {
            return;
        }
        // Values are copied once through the source's getters, so later changes to the source are
        // not seen here.
        setFaceVerifySpeechMode(config.getVerifySpeechMode());
        setBusinessVerifyTimeOut(config.getBusinessVerifyTimeOut());
        setRetryFaceAuth(config.isNeedRetryFaceAuth());
    }

    @Override
    public void unregisterConfig() {
        init();
    }

    @Override
    public int getVerifySpeechMode() {
        return faceVerifySpeechMode;
    }

    @Override
    public int getBusinessVerifyTimeOut() {
        return businessVerifyTimeOut;
    }

    @Override
    public boolean isNeedRetryFaceAuth() {
        return retryFaceAuth;
    }

    /**
     * Shared by the constructor and unregisterConfig, so new and unregistered instances hold the
     * same defaults.
     */
    private void init() {
        faceVerifySpeechMode = VERIFY_SPEECH_MODE_DISABLE;
        businessVerifyTimeOut = 0;
        retryFaceAuth = false;
    }
}
