/*
 * Base for the "share" module. onInit registers a single command named "invoke", and the command
 * class comes from the abstract getShareCommandClass that each subclass supplies. Constructor and
 * onInit first check for a PatchProxy redirect.
 */
package com.meituan.android.mtnb.share;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享父类模块
 */
public abstract class AbstractNativeShareModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractNativeShareModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "9d60fa054455ac09d1c23a18b735a51d", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9d60fa054455ac09d1c23a18b735a51d", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        // A patch replacing onInit returns early, so "invoke" is then not registered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb30e0220ede8ac1636138bdedc40c69",
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fb30e0220ede8ac1636138bdedc40c69", new Class[0], void.class);
            return;
        }
        // The subclass hook is called during onInit, and its return value goes straight to
        // addCommand as the handler class for "invoke".
        addCommand("invoke", getShareCommandClass());
    }

    /**
     * Subclasses name the JsNativeCommand implementation that handles "invoke".
     */
    public abstract Class<? extends JsNativeCommand> getShareCommandClass();

    @Override
    public String getCurrentName() {
        return "share";
    }
}
