/*
 * Base for the core module of the "basic" business, version "0.0.1". Its onInit binds the JS
 * command names init, delay, webviewInit, getUA and checkVersion to command classes. Only the
 * webviewInit class is left to the subclass.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractNativeCoreModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractNativeCoreModule() throws Exception {
        super();
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "60d5291094d5a45082542f4f670562cf", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "60d5291094d5a45082542f4f670562cf", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        // A registered patch for onInit replaces the whole registration step, so none of these
        // names are bound here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b71c3373b29407915a993d37ef6cc9a7", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b71c3373b29407915a993d37ef6cc9a7", new Class[0], void.class);
            return;
        }
        // The JS name "init" maps to CheckAuthenticationCommand, not to the webview initialisation
        // command, which is registered under "webviewInit" below.
        addCommand("init", CheckAuthenticationCommand.class);
        addCommand("delay", DelayCommand.class);
        addCommand("webviewInit", getInitWebviewCommandClass());
        addCommand("getUA", GetUACommand.class);
        addCommand("checkVersion", CheckVersionCommand.class);
    }

    @Override
    public String getCurrentName() {
        return "core";
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }

    public abstract Class<? extends JsNativeCommand> getInitWebviewCommandClass();

}
