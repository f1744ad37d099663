/*
 * Registers the storage commands for the JavaScript bridge: onInit maps the command names "store"
 * and "retrieve" to StoreCommand and RetrieveCommand, and the getters report the module name
 * "storage", business name "basic" and the version. Each method, and the constructor, first asks
 * PatchProxy whether a replacement is installed in changeQuickRedirect and, if so, dispatches to
 * it.
 */
package com.meituan.android.mtnb.storage;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基础存储模块。
 */
public class BasicStorageModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 基础存储模块构造函数
     * @throws Exception 构造函数抛出的异常
     */
    public BasicStorageModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "90b2550c6aef5a4168864feb31c20b9d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90b2550c6aef5a4168864feb31c20b9d", new Class[0], Void.TYPE);
        }
    }

    public void onInit() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da4ae899ccbe22d21cc1b7dd2e2953a7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da4ae899ccbe22d21cc1b7dd2e2953a7", new Class[0], Void.TYPE);
            return;
        }
        // A dispatched onInit returns before this point, so the two registrations happen only on
        // the unpatched path.
        addCommand("store", StoreCommand.class);
        addCommand("retrieve", RetrieveCommand.class);
    }

    public String getCurrentName() {
        return "storage";
    }

    public String getBusinessName() {
        return "basic";
    }

    public String getVersion() {
        return "0.0.1";
    }
}
