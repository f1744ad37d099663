/*
 * Registers two remote configuration keys with ConfigReporter when the singleton is built, then
 * reads them back to map a component name to a replacement name. getRenamedComponent first checks
 * the on/off switch, then looks the name up in the configured map, and returns null when the
 * switch is off, the map is absent, or the name has no entry. Each method first offers its call to
 * PatchProxy with its own numeric id and skips its body when the call is dispatched there.
 */
package com.meituan.android.mrn.config;

import com.facebook.react.common.MapBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Map;

public final class ComponentRenameConfig {
    // Set by Robust when a hot patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly, so both keys are reported as soon as the class is initialised.
     */
    public static ComponentRenameConfig instance = new ComponentRenameConfig();

    public static ComponentRenameConfig getInstance() {
        return instance;
    }

    public ComponentRenameConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ComponentRenameConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8914120)) {
            PatchProxy.accessDispatch(args, this, redirect, 8914120);
            return;
        }
        // The default of true keeps renaming on unless the configuration turns it off.
        storeConfig("MRNStandard.componentRenameEnable",
                boolean.class,
                true,
                "MRN组件重命名总开关");
        // MapBuilder.of pairs its arguments as key then value, so the default maps
        // RCTBottomSheetView to MRNBottomSheetView and MRNLottieAnimationView to
        // LottieAnimationView; the TypeToken subclass keeps the generic Map<String, String> type
        // that a class literal would lose.
        storeConfig("MRNStandard.componentRenameMap",
                new TypeToken<Map<String, String>>() {}.getType(),
                MapBuilder.of(
                    "RCTBottomSheetView",
                    "MRNBottomSheetView",
                    "MRNLottieAnimationView",
                    "LottieAnimationView"
                ),
                "MRN组件重命名配置（原组件名:新组件名）");
    }

    private void storeConfig(
            String key,
            Type dataType,
            Object defaultValue,
            String desc) {
        Object[] args = {key, dataType, defaultValue, desc};
        ChangeQuickRedirect redirect = ComponentRenameConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5387158)) {
            PatchProxy.accessDispatch(args, this, redirect, 5387158);
            return;
        }
        // Every key of this class is reported under the same group name.
        ConfigReporter.report(key, dataType, defaultValue, "mrn_standard_config_android", desc);
    }

    private boolean isComponentRenameEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ComponentRenameConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6770549)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6770549);
        }
        // Reads the current value of the switch registered in the constructor.
        return (Boolean) ConfigReporter.INSTANCE.get("MRNStandard.componentRenameEnable");
    }

    public final String getRenamedComponent(String componentName) {
        Object[] args = {componentName};
        ChangeQuickRedirect redirect = ComponentRenameConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7815837)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 7815837);
        }
        if (!isComponentRenameEnabled()) {
            return null;
        }
        // With the default map, "RCTBottomSheetView" yields "MRNBottomSheetView", while a name
        // with no entry yields null.
        Map<String, String> componentRenameMap = (Map<String, String>) ConfigReporter.INSTANCE.get("MRNStandard.componentRenameMap");
        if (componentRenameMap != null) {
            return componentRenameMap.get(componentName);
        }
        return null;
    }
}
