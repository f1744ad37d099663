/*
 * Registers MSI components with React Native: it supplies no native modules and creates one
 * MSIViewManager per MRN component name from MSIComponentAdapter, whose first call loads the
 * component tables.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MSIPackage implements ReactPackage {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> msiNativeModules = new ArrayList<>();
        return msiNativeModules;
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Set<String> msiComponentNames = MSIComponentAdapter.getComponentNames();
        List<ViewManager> msiViewManagers = new ArrayList<>();
        for (String componentName : msiComponentNames) {
            msiViewManagers.add(new MSIViewManager(componentName, reactContext));
        }
        // An empty list means no adapted component was found; it is logged and still returned.
        if (msiViewManagers.isEmpty()) {
            FLog.e("[MRNMSIPackage@createViewManagers]", "msiViewManagers empty");
        }
        return msiViewManagers;
    }
}
