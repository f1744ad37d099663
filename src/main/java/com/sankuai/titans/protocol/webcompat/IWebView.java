package com.sankuai.titans.protocol.webcompat;

/**
 * The web view that a container page runs in, whatever its engine T.
 */
public interface IWebView<T> {
    String getUrl();
}
