package com.meituan.passport.exception.skyeyemonitor;

import com.meituan.passport.exception.skyeyemonitor.module.BindedErrorHandler;
import com.meituan.passport.exception.skyeyemonitor.module.LoginErrorMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in SDK's skyeye monitors, found by their module name.
 */
public final class SkyeyeMonitorManager {
    private static final SkyeyeMonitorManager INSTANCE = new SkyeyeMonitorManager();

    private final Map<String, Object> modules = new HashMap<>();

    private SkyeyeMonitorManager() {
        modules.put(LoginErrorMonitor.MODULE, new LoginErrorMonitor());
        modules.put(BindedErrorHandler.MODULE, new BindedErrorHandler());
    }

    public static SkyeyeMonitorManager getInstance() {
        return INSTANCE;
    }

    /** The monitor of that module, or null when there is none. */
    public Object getModule(String module) {
        return modules.get(module);
    }
}
