/*
 * Keeps a StorageProvider handed in at construction in a public field for use behind StorageApi.
 */
package com.meituan.msi.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StorageDelegate implements StorageApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StorageProvider provider;

    public StorageDelegate(StorageProvider provider) {
        Object[] params = {provider};
        ChangeQuickRedirect redirect = StorageDelegate.changeQuickRedirect;
        // When a patch redirect takes the constructor call, it returns early and the assignment
        // below is skipped.
        if (PatchProxy.isSupport(params, this, redirect, 8053329)) {
            PatchProxy.accessDispatch(params, this, redirect, 8053329);
            return;
        }
        this.provider = provider;
    }



}
