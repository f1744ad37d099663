// MRN event emitter (the maker's bridge to the JS side): events go to RCTDeviceEventEmitter of a running React context; with no engine running they are dropped.
package com.meituan.android.mrn.engine;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class MRNEventEmitter {

    public static void emit(ReactInstanceManager manager, String eventName, WritableMap params) {
        ReactContext context = manager == null ? null : manager.getCurrentReactContext();
        if (context == null || !context.hasActiveCatalystInstance()) {
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
