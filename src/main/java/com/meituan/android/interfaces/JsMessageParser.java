package com.meituan.android.interfaces;

/**
 * Turns the text that the page sends into a message.
 */
public interface JsMessageParser {

    JsMessage get(String jsDataString);
}
