package com.meituan.android.mrn;

import com.facebook.react.k_2;

import java.util.List;

/**
 * Implementations return the k_2 list from getReactPackages. No rule on empty or null lists is set
 * here.
 */
public interface ReactPackageProvider {
    List<k_2> getReactPackages();
}
