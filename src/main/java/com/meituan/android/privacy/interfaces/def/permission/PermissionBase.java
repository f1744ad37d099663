/*
 * Shared state for permission helpers created through LazyPermission: the Context and
 * PermissionGuard passed to the two-argument constructor. Subclasses such as Sys must keep this
 * public constructor signature, because LazyPermission finds it by reflection.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PermissionGuard guard;

    public PermissionBase(Context ctx, PermissionGuard guard2) {
        if (PatchProxy.isSupport(new Object[]{ctx, guard2}, this, changeQuickRedirect, 14524945)) {
            PatchProxy.accessDispatch(new Object[]{ctx, guard2}, this, changeQuickRedirect, 14524945);
            return;
        }
        this.guard = guard2;
        this.context = ctx;
    }
}
