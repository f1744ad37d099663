/*
 * Declares the JS bridge module with business name "basic", module name "proxy" and version
 * "0.0.1". onInit fills its command table through addCommand. The three getters report the names
 * and version to JsAbstractModule. As in the other classes here, each non-trivial method first
 * offers the call to PatchProxy and runs its own body only when that declines.
 */
package com.meituan.android.mtnb.basicBusiness.proxy;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicProxyModule extends JsAbstractModule{
    public static ChangeQuickRedirect changeQuickRedirect;
    public BasicProxyModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fd3431ee39f5580efe408b005bbe76b4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd3431ee39f5580efe408b005bbe76b4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onInit() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a059ae25246f3acad09cb59e8336db1c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a059ae25246f3acad09cb59e8336db1c", new Class[0], Void.TYPE);
        } else {
            // The string "send" is the command name a JS message uses, paired with SendCommand,
            // the only command this method registers.
            addCommand("send", SendCommand.class);
        }
    }

    @Override
    public String getCurrentName() {
        return "proxy";
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
