package com.meituan.android.interfaces;

/**
 * Takes a finished command's result and acts on it or answers the page.
 */
public interface JsResponseHandler {

    void handerResult(JsNativeCommandResult result);
}
