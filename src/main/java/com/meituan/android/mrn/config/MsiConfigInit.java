package com.meituan.android.mrn.config;

import com.facebook.infer.flags.InferDelegate;
import com.facebook.infer.flags.InferDelegateHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MsiConfigInit implements InferDelegate {

    /**
     * Volatile so that the unlocked read in init sees the write made inside the lock.
     */
    public static volatile boolean initialized;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MsiConfigInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2371112)) {
            PatchProxy.accessDispatch(args, null, redirect, 2371112);
            return;
        }
        if (initialized) {
            return;
        }

        synchronized (MsiConfigInit.class) {
            // Checked again under the lock so that two racing callers cannot both set the delegate.
            if (initialized) {
                return;
            }
            InferDelegateHolder.setDelegate(new MsiConfigInit());
            // Set only after setDelegate returns, so if it throws, a later init call tries again.
            initialized = true;
        }
    }

    @Override
    public final boolean isEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MsiConfigInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13861481)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 13861481);
        }
        // Read on every call and not cached here.
        return CommonConfig2.getInstance().isAnnotationThrowExceptionEnabled();
    }
}
