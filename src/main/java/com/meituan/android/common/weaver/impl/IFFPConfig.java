/*
 * Abstract configuration with overridable defaults: hornConfigName returns "ffp_config", and
 * miniPageWidth and miniPageHeight both return 400.
 */
package com.meituan.android.common.weaver.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class IFFPConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String hornConfigName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If Robust reports a patch for this method, the patched result is returned instead of the
        // default name.
        if (PatchProxy.isSupport(args, this, redirect, 10397769)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10397769);
        }
        return "ffp_config";
    }

    public int miniPageWidth() {
        return 400;
    }

    public int miniPageHeight() {
        return 400;
    }
}
