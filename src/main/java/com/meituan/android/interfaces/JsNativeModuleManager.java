package com.meituan.android.interfaces;

import java.util.List;

/**
 * Holds the native modules and finds the command that answers a message.
 */
public interface JsNativeModuleManager {

    List<JsNativeModule.ModuleInfo> getModuleInfo();

    JsNativeCommand getCommand(JsMessage message);

    void addModule(JsNativeModule module);
}
