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

    /** Sends the event to the context's JS side; whether it was sent (false with no running engine). */
    public static boolean emitDeviceEvent(ReactContext context, String eventName, WritableMap params) {
        if (context == null || !context.hasActiveCatalystInstance()) {
            return false;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        return true;
    }
}
