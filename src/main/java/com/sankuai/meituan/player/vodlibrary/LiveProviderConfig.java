/*
 * Holds a process-wide provider name, defaulting to the "mt" value, which loadProviderConfig may
 * replace with an A/B test value and resolveProviderType maps to a LiveConstants level.
 * getProviderConfig pairs the experiment key with the current name. loadProviderConfig must run
 * before the other reads for the test value to take effect.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.abtestv2.ABTestProvider;
import com.sankuai.meituan.mtlive.core.LiveConstants;

public final class LiveProviderConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int ksProviderType = 1;
    public static String providerName = "mtlive_provider_mt";
    public static int mtProviderType = 3;
    public static int txProviderType = 2;

    public static void loadProviderConfig(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14596616)) {
            PatchProxy.accessDispatch(args, null, redirect, 14596616);
        } else if (context != null) {
            String strategy = ABTestProvider.getInstance(context).getValue("ab_group_mtlive_provider_config");
            if (!TextUtils.isEmpty(strategy)) {
                providerName = strategy;
            }
        }
    }

    public static Pair<String, String> getProviderConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1490768)) {
            return (Pair) PatchProxy.accessDispatch(args, null, redirect, 1490768);
        }
        // The key in the pair is the same literal passed to getValue above, so both places must
        // change together.
        return new Pair<>("ab_group_mtlive_provider_config", providerName);
    }

    public static String getProviderName() {
        return providerName;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * The three known names map to fixed levels; any other name returns i unchanged. E.g. with the
     * default name the result is LiveConstants.levelOne whatever i is.
     */
    public static int resolveProviderType(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7475120)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, 7475120)).intValue();
        } else if ("mtlive_provider_mt".equals(providerName)) {
            return LiveConstants.levelOne;
        } else {
            if ("mtlive_provider_tx".equals(providerName)) {
                return LiveConstants.levelDefault;
            }
            return "mtlive_provider_ks".equals(providerName) ? LiveConstants.levelTwo : i;
        }
    }
}
