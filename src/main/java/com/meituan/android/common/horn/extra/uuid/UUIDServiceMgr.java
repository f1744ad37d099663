/*
 * Lazily created process-wide holder for one IUUIDService, built as a UUIDServiceImpl and handed
 * out through get().service(). Each method first asks PatchProxy whether a replacement is
 * registered for it, and if so runs that instead of the body.
 */
package com.meituan.android.common.horn.extra.uuid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UUIDServiceMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IUUIDService uuidService;

    /**
     * The holder class is initialised only on the first get(), so the instance is created lazily
     * and once per class loader, without explicit locking.
     */
    static class UUIDServiceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final UUIDServiceMgr INSTANCE = new UUIDServiceMgr();

        public UUIDServiceHolder() {
        }
    }

    private UUIDServiceMgr() {
        Object[] objArr = new Object[0];
        // When PatchProxy handles the constructor, the else branch is skipped and uuidService
        // stays null unless the dispatched code sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12756657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12756657);
        } else {
            this.uuidService = new UUIDServiceImpl();
        }
    }

    public static UUIDServiceMgr get() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7039127)) {
            return (UUIDServiceMgr) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7039127);
        }
        return UUIDServiceHolder.INSTANCE;
    }

    /**
     * This can return null only in the patched-constructor case above.
     */
    public IUUIDService service() {
        return this.uuidService;
    }
}
