package com.meituan.android.mrn;

import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * Implementations return the ReactPackage list from getReactPackages. No rule on empty or null lists is set
 * here.
 */
public interface ReactPackageProvider {
    List<ReactPackage> getReactPackages();
}
