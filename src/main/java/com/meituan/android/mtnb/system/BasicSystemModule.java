/*
 * Registers the native commands that web pages can call through the bridge, under the module name
 * "system", business "basic" and version "1.0". The base module calls onInit, which binds each
 * JavaScript command name to the class that runs it. The three getters only report fixed identity
 * strings.
 */
package com.meituan.android.mtnb.system;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicSystemModule extends JsAbstractModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BasicSystemModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "36d938e694f5700942e85d3daabbc2cd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36d938e694f5700942e85d3daabbc2cd", new Class[0], Void.TYPE);
        }
    }

    /**
     * Each addCommand pairs the name a page sends with its command class, so renaming a string
     * here changes the API seen from JavaScript. When PatchProxy reports support for this
     * signature, the call goes to accessDispatch and none of these bindings are made.
     */
    @Override
    public void onInit() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9affd2832b56aa2f543f9737da53e2d2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9affd2832b56aa2f543f9737da53e2d2", new Class[0], Void.TYPE);
        } else {
            addCommand("isInstalledApp", AppInstalledCommand.class);
            addCommand("alert", AlertCommand.class);
            addCommand("confirm", ConfirmCommand.class);
            addCommand("prompt", PromptCommand.class);
            addCommand("sendSMS", SendSMSCommand.class);
            addCommand("getContactList", GetContactsCommand.class);
        }
    }

    @Override
    public String getCurrentName() {
        return "system";
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

}
