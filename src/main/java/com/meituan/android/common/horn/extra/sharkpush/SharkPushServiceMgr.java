/*
 * Provides one process-wide SharkPushServiceMgr through the holder idiom. The nested class's
 * INSTANCE is built the first time get() touches it, and its constructor installs the
 * SharkPushServiceImpl that service() hands out.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharkPushServiceMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ISharkPushService sharkPushService;

    private SharkPushServiceMgr() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5888538)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5888538);
        } else {
            // The service is only assigned on this path; when the patch hook takes over, whatever
            // the patch does decides the field.
            this.sharkPushService = new SharkPushServiceImpl();
        }
    }

    public static SharkPushServiceMgr get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1338791)) {
            return (SharkPushServiceMgr) PatchProxy.accessDispatch(objArr, null, redirect, 1338791);
        }
        return SharkPushServiceHolder.INSTANCE;
    }

    public ISharkPushService service() {
        return this.sharkPushService;
    }

    static class SharkPushServiceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes the holder class once, so INSTANCE is created a single time without
         * explicit locking.
         */
        public static final SharkPushServiceMgr INSTANCE = new SharkPushServiceMgr();

        public SharkPushServiceHolder() {
        }
    }
}
