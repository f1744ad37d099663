/*
 * Gives lazy, process-wide access to one EngineSingleton object, created on the first getInstance
 * call.
 */
package com.meituan.android.mrn.engine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 引擎单例
 */
public final class EngineSingleton {
    public static EngineSingleton instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method is synchronized, so two threads calling it first cannot create two instances.
     * When a patch is active, the object the patch dispatch returns is used instead.
     */
    public static synchronized EngineSingleton getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8477407)) {
            return (EngineSingleton) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8477407);
        }
        if (instance == null) {
            instance = new EngineSingleton();
        }
        return instance;
    }
}
