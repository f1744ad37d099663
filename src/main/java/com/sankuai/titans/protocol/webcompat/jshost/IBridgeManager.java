package com.sankuai.titans.protocol.webcompat.jshost;

/**
 * Keeps the bridge calls that a page has made and not yet been answered.
 */
public interface IBridgeManager {
}
