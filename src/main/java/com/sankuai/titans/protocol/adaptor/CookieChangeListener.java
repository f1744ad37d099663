package com.sankuai.titans.protocol.adaptor;

/**
 * Handed to the app when the container's cookies are to be written again.
 */
public interface CookieChangeListener {
}
