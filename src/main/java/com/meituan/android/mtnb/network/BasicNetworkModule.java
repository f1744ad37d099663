/*
 * Declares the "network" module under business name "basic" at version "0.0.1". When onInit runs,
 * it registers GetNetworkTypeCommand under the command name "getNetworkType". Each method first
 * asks PatchProxy whether a patch replaces it.
 */
package com.meituan.android.mtnb.network;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网络模块类路由
 */
public class BasicNetworkModule extends JsAbstractModule {
    /**
     * Static patch redirect shared by all instances, passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasicNetworkModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "480b0552da1d645670199a1d58c07807", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "480b0552da1d645670199a1d58c07807", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        // If a patch claims onInit, the patch runs and returns early, so the command is not
        // registered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c53a86de73b006679797e3b1a7d5c2f",
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3c53a86de73b006679797e3b1a7d5c2f", new Class[0], void.class);
            return;
        }
        // Changing this string changes the name callers must use to reach GetNetworkTypeCommand.
        addCommand("getNetworkType", GetNetworkTypeCommand.class);
    }

    @Override
    public String getCurrentName() {
        return "network";
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
