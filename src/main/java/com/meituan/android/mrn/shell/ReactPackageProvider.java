/*
 * Contract for supplying the list of React packages to register.
 */
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface ReactPackageProvider {
    List<ReactPackage> getPackages();
}
