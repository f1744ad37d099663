/*
 * Base for the "account" JS bridge module. Its onInit registers the command names "login",
 * "logout" and "getUserInfo". The first two take their command classes from the concrete subclass;
 * the third is fixed to GetUserInfoCommand.
 */
package com.meituan.android.mtnb.account;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractAccountNativeModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractAccountNativeModule() throws Exception {
        super();
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "296852bf6da526b65a59dfe5ecc21c76", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "296852bf6da526b65a59dfe5ecc21c76", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        // When PatchProxy reports a patch for onInit, that dispatch replaces the whole body and no
        // commands are registered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d2388ce0962b00c949a12803972ffc5d", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d2388ce0962b00c949a12803972ffc5d", new Class[0], void.class);
            return;
        }
        // Login and logout command classes come from the subclass's abstract getters; only
        // getUserInfo is bound to a fixed class in this package.
        addCommand("login", getLoginCommandClass());
        addCommand("logout", getLogoutCommandClass());
        addCommand("getUserInfo", GetUserInfoCommand.class);
    }

    public abstract Class<? extends JsNativeCommand> getLoginCommandClass();
    public abstract Class<? extends JsNativeCommand> getLogoutCommandClass();

    @Override
    public String getCurrentName() {
        return "account";
    }
}
