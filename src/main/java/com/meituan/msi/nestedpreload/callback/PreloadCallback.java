/*
 * Receives a container preload outcome as a code and message.
 */
package com.meituan.msi.nestedpreload.callback;

/**
 * 组件容器预加载的回调
 */
public interface PreloadCallback {
    void onResult(int errorCode, String errorInfo);
}
