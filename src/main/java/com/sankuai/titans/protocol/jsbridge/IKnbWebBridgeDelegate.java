package com.sankuai.titans.protocol.jsbridge;

/**
 * A service that carries the old bridge's handlers over to the web container's pages.
 */
public interface IKnbWebBridgeDelegate {
}
