package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ReactModuleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static com.facebook.react.module.model.ReactModuleInfoProvider buildModuleInfoProvider(final Class<? extends NativeModule>[] modules) {
        if (PatchProxy.isSupport(new Object[]{modules}, null, changeQuickRedirect, 991247)) {
            return (com.facebook.react.module.model.ReactModuleInfoProvider) PatchProxy.accessDispatch(new Object[]{modules}, null, changeQuickRedirect, 991247);
        } else {
            final HashMap moduleInfoMap = new HashMap();
            // every module class in the array is registered
            for (int i = 0; i < modules.length; ++i) {
                // The class must carry @ReactModule; getAnnotation returns null otherwise and the
                // next line throws. An empty array yields an empty map.
                final Class clazz = (Class) modules[i];
                final ReactModule reactModule = (ReactModule) clazz.getAnnotation((Class) ReactModule.class);
                // Entries are keyed by the annotation's name; the last flag records whether the
                // class is assignable to the interface named in that check.
                moduleInfoMap.put(reactModule.name(), new ReactModuleInfo(reactModule.name(), clazz.getName(), reactModule.canOverrideExistingModule(), reactModule.needsEagerInit(), reactModule.hasConstants(), reactModule.isCxxModule(), com.facebook.react.turbomodule.core.interfaces.TurboModule.class.isAssignableFrom((Class<?>) clazz)));
            }
            // Every call to getReactModuleInfos() returns this same map, so changes made by one caller are seen by
            // later calls.
            return new com.facebook.react.module.model.ReactModuleInfoProvider() {
                @Override
                public Map<String, ReactModuleInfo> getReactModuleInfos() {
                    //noinspection unchecked
                    return moduleInfoMap;
                }
            };
        }
    }
}
