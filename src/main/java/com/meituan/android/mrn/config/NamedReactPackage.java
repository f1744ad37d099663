/*
 * React Native ReactPackage that also reports a module name string.
 */
package com.meituan.android.mrn.config;

public interface NamedReactPackage extends com.facebook.react.ReactPackage {
    String getModuleName();
}
