/*
 * Tracks whether minor mode is on for the passport module. A lazily created singleton reads its
 * starting state from the first ConfigSwitch loaded under "passport.minor.provider". It then
 * subscribes to the "passport.broadcast.minorModeChanged" event, and the listener overwrites the
 * flag whenever the event's state differs. isMinorMode returns the latest value. Failures in
 * loading or subscribing are only logged, so the flag keeps its last value, which is false by
 * default.
 */
package com.meituan.passport.standard.monitor;

import com.google.gson.JsonObject;
import com.meituan.msi.MsiUtils;
import com.meituan.msi.event.EventListener2;
import com.meituan.passport.standard.interfaces.ConfigSwitch;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

/**
 * 未成年人模式状态管理器 (passport模块内部使用)
 */
public class MinorModeManager {

    /**
     * Volatile so that the unlocked read in getInstance sees only a fully initialised manager.
     */
    public static volatile MinorModeManager instance;

    public volatile boolean minorMode;
    public volatile boolean subscribed;

    public MinorModeManager() {
        this.minorMode = false;
        this.subscribed = false;
    }

    /**
     * Creation and init() happen once, inside the lock; the field is assigned after init() runs.
     */
    public static MinorModeManager getInstance() {
        if (instance == null) {
            synchronized (MinorModeManager.class) {
                if (instance == null) {
                    MinorModeManager manager = new MinorModeManager();
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private void init() {
        try {
            ConfigSwitch provider = getPassportMinorProvider();
            if (provider != null) {
                minorMode = provider.isEnabled();
                PassportLogger.logWarning("MinorModeManager.init", "isMinorMode = " + minorMode, "");
            } else {
                PassportLogger.logWarning("MinorModeManager.init", "PassportMinorProvider not found", "");
            }
            // Runs even when no provider was found, so later broadcasts can still set the flag.
            subscribeMinorModeChanged();
        } catch (Throwable e) {
            PassportLogger.logWarning("MinorModeManager.init", "e = " + e.getMessage(), "");
        }
    }

    public EventListener2 minorModeListener;

    private void subscribeMinorModeChanged() {
        // Prevents registering a second listener. subscribed is set only after subscribe returns,
        // so a failed attempt leaves it false.
        if (subscribed) {
            return;
        }
        try {
            minorModeListener = new EventListener2() {
                @Override
                public final void onEvent(String eventName, String channel, JsonObject data, String payload) {
                    try {
                        if (data != null && data.has("state")) {
                            // Only a state of 1 means minor mode, and any other integer turns it
                            // off. A non-integer state throws into the catch below and leaves the
                            // flag unchanged.
                            boolean newMinorMode = data.get("state").getAsInt() == 1;
                            if (minorMode != newMinorMode) {
                                minorMode = newMinorMode;
                                PassportLogger.logWarning("MinorModeManager.onEvent", "Minor mode changed: " + minorMode, "");
                            }
                        }
                    } catch (Throwable e) {
                        PassportLogger.logWarning("MinorModeManager.onEvent", "e = " + e.getMessage(), "");
                    }
                }
            };
            MsiUtils.subscribe("passport.broadcast.minorModeChanged", "passport", minorModeListener);
            subscribed = true;
            PassportLogger.logWarning("MinorModeManager.subscribeMinorModeChanged", "subscribed successfully", "");
        } catch (Throwable e) {
            PassportLogger.logWarning("MinorModeManager.subscribeMinorModeChanged", "e = " + e.getMessage(), "");
        }
    }

    public final boolean isMinorMode() {
        return minorMode;
    }

    private ConfigSwitch getPassportMinorProvider() {
        List<ConfigSwitch> services = null;
        try {
            services = ServiceMetaLoader.loadServices(ConfigSwitch.class, "passport.minor.provider");
        } catch (Exception e) {
            PassportLogger.logWarning("MinorModeManager.getPassportMinorProvider", "e = " + e.getMessage(), "");
        }

        // Only the first loaded provider is used; otherwise the method returns null, which init
        // logs as not found.
        if (!CollectionUtils2.isListEmpty(services) && services.size() > 0) {
            return services.get(0);
        }
        return null;
    }
}
