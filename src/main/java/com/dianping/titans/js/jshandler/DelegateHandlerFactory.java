package com.dianping.titans.js.jshandler;

import com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate;
import com.sankuai.titans.protocol.webcompat.jshost.AbsJsHost;

import java.util.WeakHashMap;

/**
 * Carries the old bridge's handlers over to container pages; keeps each page host it serves
 * without keeping it alive.
 */
public class DelegateHandlerFactory implements IKnbWebBridgeDelegate {
    private final WeakHashMap<AbsJsHost, Object> weakHashMap = new WeakHashMap<>();
}
