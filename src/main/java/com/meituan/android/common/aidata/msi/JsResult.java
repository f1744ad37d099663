package com.meituan.android.common.aidata.msi;

/**
 * The answer of the blue module's executeJSBundle: the bundle's result, in a type the container takes.
 */
public class JsResult {
    public Object jsResult;
}
