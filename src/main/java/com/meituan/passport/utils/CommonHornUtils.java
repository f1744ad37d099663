/*
 * Holds the shared login config as a static CommonHornBean and exposes its flags through static
 * getters. The first getter call, or a direct call to registerHorn, loads the copy cached in CIP
 * storage and registers a Horn listener. Each later push from Horn is cached under the same key
 * and parsed in place of the current bean. Each getter, when its own body runs, calls registerHorn
 * before reading, so callers need no setup step. Until a config has been parsed, the getters
 * return what a fresh CommonHornBean holds.
 */
package com.meituan.passport.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.pojo.CommonHornBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonHornUtils {

    /**
     * Each successful parse replaces this whole object. A flag missing from a new config therefore
     * takes the value a newly built CommonHornBean would have, rather than keeping its previous
     * value.
     */
    public static CommonHornBean commonConfig = new CommonHornBean();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on the first registerHorn run so the storage read and the Horn registration happen once
     * per process. registerHorn is synchronized, so two first callers cannot both register.
     */
    public static boolean initialized = false;

    /**
     * Lets the Horn callback reach the private parser.
     */
    public static void applyConfig(String config) {
        parseConfig(config);
    }

    public static synchronized void registerHorn() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, redirect, 14521370)) {
            if (!initialized) {
                initialized = true;
                final CIPStorageCenter storage = PassportHelper.getCipStorage();
                PassportLogger.logWarn("CommonHornUtils.registerHorn", "", "");
                // The cached copy is parsed before registering, so flags read right after start-up
                // reflect the last cached config rather than the defaults. With no storage, null
                // is parsed and nothing changes.
                parseConfig(storage == null ? null : storage.getString("accountCommonLoginConfig_Android", ""));
                // The callback keeps the storage reference, so each later push is cached under the
                // same key read above.
                Horn.register("accountCommonLoginConfig_Android", new HornCallback() {
                    @Override
                    public final void onChanged(boolean success, String config) {
                        // Cache the new config locally, then apply it.
                        if (success && !TextUtils.isEmpty(config)) {
                            // Reached only for a successful, non-empty push; a failed or empty one
                            // leaves both the cache and commonConfig as they were.
                            if (storage != null) {
                                storage.setString("accountCommonLoginConfig_Android", config);
                            }
                            applyConfig(config);
                        }
                    }
                });
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, null, redirect, 14521370);
    }

    /**
     * Like the other getters, it calls registerHorn first, so the first flag read anywhere
     * triggers the one-time setup. It then reads the field from whichever bean is current at that
     * moment.
     */
    public static boolean isEnableLogoutWhenCheckTimeOut() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2241515)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 2241515)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableLogoutWhenCheckTimeOut;
    }

    public static boolean isRecommendShowAgreement() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2852416)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 2852416)).booleanValue();
        }
        registerHorn();
        return commonConfig.recommendShowAgreement;
    }

    public static boolean isDisableStandardCookie() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7897437)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 7897437)).booleanValue();
        }
        registerHorn();
        return commonConfig.disableStandardCookie;
    }

    public static boolean isDisableDelayInThread() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 930454)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 930454)).booleanValue();
        }
        registerHorn();
        return commonConfig.disableDelayInThread;
    }

    public static boolean isEnableUpdateHelp() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8406163)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 8406163)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableUpdateHelp;
    }

    public static boolean isEnableIndexOptimize() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15740384)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 15740384)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableIndexOptimize;
    }

    public static boolean isEnableSMSLoginDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8123062)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 8123062)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableSMSLoginDialog;
    }

    public static boolean isEnablePwdLoginDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6023925)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 6023925)).booleanValue();
        }
        registerHorn();
        return commonConfig.enablePwdLoginDialog;
    }

    public static boolean isEnableWechatLoginDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1061994)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 1061994)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableWechatLoginDialog;
    }

    public static boolean isEnableQQLoginDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1473122)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 1473122)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableQQLoginDialog;
    }

    /**
     * AuthenticationCallback reads this on every response and failure, so a changed config decides
     * the thread for the next reply.
     */
    public static boolean isEnableSubThread() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8682300)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 8682300)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableSubThread;
    }

    public static boolean isEnableDowngrade() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9121544)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 9121544)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableDowngrade;
    }

    public static boolean isEnableAccountSafety() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13614237)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 13614237)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableAccountSafety;
    }

    public static boolean isEnableLogoutMonitor() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10366207)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 10366207)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableLogoutMonitor;
    }

    public static boolean isEnableNetIdOAuth() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10796097)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 10796097)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableNetIdOAuth;
    }

    public static boolean isEnableOAuthSingleRecommend() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12595142)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 12595142)).booleanValue();
        }
        registerHorn();
        return commonConfig.enableOAuthSingleRecommend;
    }

    /** Whether a code that comes by a voice call has four digits (else six, as an SMS code). */
    public static boolean isFourDigitVoiceCode() {
        registerHorn();
        return commonConfig.enableFourDigitVoiceCode;
    }

    /** Whether the portrait crop (Android 11 and up) asks for its result as data too. */
    public static boolean isCropReturnData() {
        registerHorn();
        return commonConfig.enableCropReturnData;
    }

    private static void parseConfig(String config) {
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, redirect, 14726787)) {
            // Null or empty text leaves the current config untouched; this is how a missing cache
            // is handled at start-up.
            if (!TextUtils.isEmpty(config)) {
                try {
                    // The text is parsed into a JSON tree first and then bound to CommonHornBean;
                    // malformed JSON throws and is caught below.
                    CommonHornBean commonBean = new Gson().fromJson(new JsonParser().parse(config), CommonHornBean.class);
                    // A null result from Gson keeps the previous bean.
                    if (commonBean != null) {
                        commonConfig = commonBean;
                    }
                    PassportLogger.logWarn("parseConfigResult", "hornBean =" + commonConfig.toString(), "");
                } catch (Exception e) {
                    PassportLogger.logWarn("parseConfigResult", "Exception e=" + e, "");
                }
            }
        } else {
            PatchProxy.accessDispatch(args, null, redirect, 14726787);
        }
    }
}
