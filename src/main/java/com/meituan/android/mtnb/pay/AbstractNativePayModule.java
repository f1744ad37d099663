/*
 * Base for the "pay" module. onInit registers a single command named "go", and the command class
 * comes from the abstract getPayCommandClass that each subclass supplies. Constructor and onInit
 * first check for a PatchProxy redirect.
 */
package com.meituan.android.mtnb.pay;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支付模块父类
 */
public abstract class AbstractNativePayModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractNativePayModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "f0294c64390531f17e4eeb3673c08323", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f0294c64390531f17e4eeb3673c08323", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        // A patch replacing onInit returns early, so "go" is then not registered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff3a2965d8752637c697289eaf463f7e",
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ff3a2965d8752637c697289eaf463f7e", new Class[0], void.class);
            return;
        }
        // The subclass hook is called during onInit, and its return value goes straight to
        // addCommand as the handler class for "go".
        addCommand("go", getPayCommandClass());
    }

    /**
     * Subclasses name the JsNativeCommand implementation that handles "go".
     */
    public abstract Class<? extends JsNativeCommand> getPayCommandClass();

    @Override
    public String getCurrentName() {
        return "pay";
    }
}
