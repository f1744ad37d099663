/*
 * Registers the statistics bridge module. It claims messages whose module name is "stat", gives
 * each one a newly created StatJsNativeCommand, and describes itself through a ModuleInfo. Because
 * getCommand builds a fresh command on every call, no state is shared between messages. The caller
 * has to set the bridge on each returned command before executing it.
 */
package com.meituan.android.common.statistics.mtnb;

import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatJsNativeModule implements JsNativeModule {

    /**
     * Used both to match incoming messages and as the name in getInfo, so the two always agree.
     */
    private static final String MODULE_NAME = "stat";
    private static final String PROJECT_NAME = "mtalog";
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatJsNativeModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57e79bfc79fea1278b7e7c60dbef4f67", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57e79bfc79fea1278b7e7c60dbef4f67", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean isSupport(JsMessage jsMessage) {
        if (PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "41e46f3ad3e48042acaa7e4455d96ed3", 4611686018427387904L, new Class[]{JsMessage.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "41e46f3ad3e48042acaa7e4455d96ed3", new Class[]{JsMessage.class}, Boolean.TYPE);
        }
        // An exact, case-sensitive match. The message's module name must be non-null, because
        // equals is called on it. The business name is not checked, so any message for "stat" is
        // accepted.
        if (jsMessage.getModuleName().equals(MODULE_NAME)) {
            return true;
        }
        return false;
    }

    @Override
    public JsNativeCommand getCommand(JsMessage jsMessage) {
        if (PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "f6e993cfe3ecf933c56e55b3129bd9fb", 4611686018427387904L, new Class[]{JsMessage.class}, JsNativeCommand.class)) {
            return (JsNativeCommand) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "f6e993cfe3ecf933c56e55b3129bd9fb", new Class[]{JsMessage.class}, JsNativeCommand.class);
        }
        // Each call returns a new instance, so a jsNativeBridge set on one command is not seen by
        // another.
        return new StatJsNativeCommand();
    }

    @Override
    public ModuleInfo getInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9670bae785fa3f60d2b8f6b4984d0b3c", 4611686018427387904L, new Class[0], ModuleInfo.class)) {
            return (ModuleInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9670bae785fa3f60d2b8f6b4984d0b3c", new Class[0], ModuleInfo.class);
        }
        // A new ModuleInfo is built on each call, with PROJECT_NAME as its business name.
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.setBusinessName(PROJECT_NAME);
        moduleInfo.setName(MODULE_NAME);
        moduleInfo.setVersion("2.2.0");
        return moduleInfo;
    }
}
