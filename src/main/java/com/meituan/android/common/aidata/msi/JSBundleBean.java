package com.meituan.android.common.aidata.msi;

/**
 * The arguments of the blue module's executeJSBundle: the bundle to run and its parameters.
 */
public class JSBundleBean {
    public String bundleID;
    public Object parameters;
}
