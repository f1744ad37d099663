package com.meituan.msi.event;

import com.google.gson.JsonObject;

/**
 * Told of a custom event that it subscribed to: its name, scope, data and the module that sent it
 * (null when native code published it).
 */
public interface EventListener2 {

    void onEvent(String eventName, String scope, JsonObject data, String fromModule);
}
