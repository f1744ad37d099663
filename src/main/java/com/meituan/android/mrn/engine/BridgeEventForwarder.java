/*
 * Hands each BridgeListener event unchanged to the static
 * ReactBridge.BridgeModuleHelper.forwardEvent: its name, arguments and flag go along with the
 * helper stored at construction.
 */
package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReadableArray;

public final class BridgeEventForwarder implements BridgeListener {
    public final ReactBridge.BridgeModuleHelper helper;

    public BridgeEventForwarder(ReactBridge.BridgeModuleHelper bridgeModuleHelper) {
        this.helper = bridgeModuleHelper;
    }

    @Override
    public final void onEvent(String name, ReadableArray args, boolean flag) {
        ReactBridge.BridgeModuleHelper.forwardEvent(this.helper, name, args, flag);
    }
}
