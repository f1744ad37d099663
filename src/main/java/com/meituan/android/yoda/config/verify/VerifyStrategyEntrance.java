/*
 * Keeps one process-wide verify strategy in a static field. Registering copies a caller's values
 * into a fresh internal config, get returns that config or a zeroed default, and unregistering
 * resets the config and clears the field. Each public method first offers the call to PatchProxy
 * and runs its own body only when isSupport returns false.
 */
package com.meituan.android.yoda.config.verify;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyStrategyEntrance {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IVerifyStrategyConfig mVerifyStrategyConfig;   // 业务接入的

    /**
     * While nothing is registered, every call builds a new default instance, so setters called on
     * that result are not kept by the next get.
     */
    public static IVerifyStrategyConfig get() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13843710)) {
            return (IVerifyStrategyConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13843710);
        } else if (mVerifyStrategyConfig == null) {
            return YodaInnerVerifyStrategyConfig.newInstance();
        } else {
            return mVerifyStrategyConfig;
        }
    }

    public static void registerVerifyStrategyConfig(Context applicationContext, IVerifyStrategyConfig config) {
        if (!PatchProxy.isSupport(new Object[]{applicationContext, config}, null, changeQuickRedirect, 1887005)) {
            // Any earlier config is reset and dropped first. The caller's object is never stored;
            // only its three values are copied at this moment, so later changes to it are not
            // seen.
            unregisterVerifyStrategyConfig();
            mVerifyStrategyConfig = YodaInnerVerifyStrategyConfig.newInstance();
            // A null config leaves the new instance at its zero and false defaults.
            mVerifyStrategyConfig.registerConfig(config);
        } else {
            PatchProxy.accessDispatch(new Object[]{applicationContext, config}, null, changeQuickRedirect, 1887005);
        }
    }

    public static void unregisterVerifyStrategyConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12648473)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12648473);
        } else if (mVerifyStrategyConfig != null) {
            mVerifyStrategyConfig.unregisterConfig();
            mVerifyStrategyConfig = null;
        }
    }

}
