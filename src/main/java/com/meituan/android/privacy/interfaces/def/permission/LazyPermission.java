/*
 * Creates a PermissionBase subclass on first use and returns that same object afterwards. get
 * looks up a public (Context, PermissionGuard) constructor of the stored class by reflection and
 * uses double-checked locking on this holder with a volatile field, so concurrent first calls
 * build only one instance. Later calls ignore their arguments.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LazyPermission<T extends PermissionBase> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile T instance;
    public Class<? extends T> permissionClass;

    public LazyPermission(Class<? extends T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 9424111)) {
            PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 9424111);
        } else {
            this.permissionClass = clazz;
        }
    }

    public final T get(Context context, PermissionGuard guard) {
        if (PatchProxy.isSupport(new Object[]{context, guard}, this, changeQuickRedirect, 16215208)) {
            return (T) PatchProxy.accessDispatch(new Object[]{context, guard}, this, changeQuickRedirect, 16215208);
        } else if (this.instance == null) {
            synchronized (this) {
                if (this.instance == null) {
                    try {
                        // Any failure, such as a missing constructor of exactly this signature or
                        // an exception thrown inside it, is wrapped in IllegalStateException;
                        // instance then stays null, so the next call tries again.
                        this.instance = this.permissionClass.getConstructor(new Class[]{Context.class, PermissionGuard.class}).newInstance(new Object[]{context, guard});
                    } catch (Throwable e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return this.instance;
    }
}
