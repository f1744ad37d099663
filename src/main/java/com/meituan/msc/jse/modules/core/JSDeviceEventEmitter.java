/*
 * Declares one JavaScriptModule call, emit, which takes an event name and data.
 */
package com.meituan.msc.jse.modules.core;

import com.meituan.msc.jse.bridge.JavaScriptModule;

public interface JSDeviceEventEmitter extends JavaScriptModule {

    void emit(String eventName, Object data);
}
