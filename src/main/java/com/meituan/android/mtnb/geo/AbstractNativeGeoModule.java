/*
 * Base JS bridge module named "geo" that registers three commands during onInit. Two command
 * classes come from each subclass through the abstract getters, and GetCityCommand is fixed. They
 * are bound under "getLocation", "bridgeGomap" and "getCity" in that order.
 */
package com.meituan.android.mtnb.geo;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractNativeGeoModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class returned here is passed straight to addCommand under "getLocation", so it must be
     * a usable command class.
     */
    public abstract Class<? extends JsNativeCommand> getGetLocationMethodClass();

    public abstract Class<? extends JsNativeCommand> getGomapMethodClass();

    @Override
    public String getCurrentName() {
        return "geo";
    }

    public AbstractNativeGeoModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "3ec7fa15dfc76cfcd73e21830af55a8e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ec7fa15dfc76cfcd73e21830af55a8e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onInit() throws Exception {
        // A patched onInit replaces all three registrations, which is why the method returns
        // early.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3df2fadc54c920c01fafb9aba3a892a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3df2fadc54c920c01fafb9aba3a892a", new Class[0], Void.TYPE);
            return;
        }
        addCommand("getLocation", getGetLocationMethodClass());
        addCommand("bridgeGomap", getGomapMethodClass());
        addCommand("getCity", GetCityCommand.class);
    }
}
