package com.meituan.android.mrn.config;

import com.facebook.infer.flags.a_2;
import com.facebook.infer.flags.c_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MsiConfigInit implements c_2 {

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
            // Checked again under the lock so that two racing callers cannot both call a_2.a.
            if (initialized) {
                return;
            }
            a_2.a(new MsiConfigInit());
            // Set only after a_2.a returns, so if it throws, a later init call tries again.
            initialized = true;
        }
    }

    @Override
    public final boolean b() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MsiConfigInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13861481)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 13861481);
        }
        // Read on every call and not cached here.
        return CommonConfig2.getInstance().isAnnotationThrowExceptionEnabled();
    }
}
