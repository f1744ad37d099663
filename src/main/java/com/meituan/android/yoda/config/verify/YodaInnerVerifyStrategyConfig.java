/*
 * Holds three mutable strategy values and serves both as the registered config and as the fallback
 * default. The values start at zero and false through init, can be set with setters that return
 * this, are copied from another config by registerConfig and are reset by unregisterConfig. The
 * getters return the fields as they are, so a fresh instance reports speech mode 0, timeout 0 and
 * no face-auth retry.
 */
package com.meituan.android.yoda.config.verify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaInnerVerifyStrategyConfig implements IVerifyStrategyConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int faceVerifySpeechMode;
    public int businessVerifyTimeOut;
    public boolean retryFaceAuth;

    /**
     * When PatchProxy takes the construction, init is skipped, but the fields still hold Java's
     * zero defaults, which match what init sets.
     */
    public YodaInnerVerifyStrategyConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15806580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15806580);
            return;
        }
        init();
    }

    public static YodaInnerVerifyStrategyConfig newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13396345)) {
            return (YodaInnerVerifyStrategyConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13396345);
        } else {
            return new YodaInnerVerifyStrategyConfig();
        }
    }

    // 当前Application维度语音校验模式
    public YodaInnerVerifyStrategyConfig setFaceVerifySpeechMode(int mode) {
        faceVerifySpeechMode = mode;
        return this;
    }

    /**
     * No range is checked: any int, including zero or a negative value, is stored as given.
     */
    public YodaInnerVerifyStrategyConfig setBusinessVerifyTimeOut(int timeOut) {
        businessVerifyTimeOut = timeOut;
        return this;
    }

    public YodaInnerVerifyStrategyConfig setRetryFaceAuth(boolean faceAuth) {
        retryFaceAuth = faceAuth;
        return this;
    }

    @Override
    public void registerConfig(IVerifyStrategyConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 10618096)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 10618096);
            return;
        }
        // A null config keeps the current values rather than resetting them.
        if (config == null) {
            return;
        }

        // Each getter is read once, so this instance keeps copies of the values and no reference
        // to config.
        setFaceVerifySpeechMode(config.getVerifySpeechMode());
        setBusinessVerifyTimeOut(config.getBusinessVerifyTimeOut());
        setRetryFaceAuth(config.isNeedRetryFaceAuth());
    }

    @Override
    public void unregisterConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13968733)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13968733);
            return;
        }
        // Unregistering restores the defaults in place, so the same instance stays usable
        // afterwards.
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
     * Shared by the constructor and unregisterConfig, so both paths reach the same zero state.
     */
    private void init() {
        faceVerifySpeechMode = 0;
        businessVerifyTimeOut = 0;
        retryFaceAuth = false;
    }
}
