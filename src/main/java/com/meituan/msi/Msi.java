/*
 * Process-wide static state for the library: an application Context, providers, a registry,
 * settings, flags and an extras map, mostly in public fields and read through static getters.
 * initContext stores a Context, checking once without and once with a lock on Msi.class. It
 * replaces the stored value until an Application is stored. getResourceManager creates its
 * DefaultUrlConfig on first use.
 */
package com.meituan.msi;

import android.app.Application;
import android.content.Context;

import com.meituan.msi.api.font.FontProvider;
import com.meituan.msi.api.font.MsiFontProvider;
import com.meituan.msi.api.setting.SettingManager;
import com.meituan.msi.registry.ServiceRegistry;
import com.meituan.msi.location.LocationEngineFactory;
import com.meituan.msi.provider.AppInfo;
import com.meituan.msi.routing.DefaultUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MSI运行对象，提供了 初始化、获取对应provider等方法。
 */
public class Msi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public volatile static boolean initialized = false;

    public static int debugLevel = -1;

    public static LocationEngineFactory locationService;

    public static FontProvider fontProvider = new MsiFontProvider();

    public static AppInfo provider;

    public static ServiceRegistry registry;

    public static DefaultUrlConfig resourceManager;

    public static boolean enabled = true;

    public static boolean debugMode = false;

    public volatile static Context appContext;

    public static SettingManager settingManager;

    public static boolean released = false;

    /**
     * 200 * 1024 * 1024 = 209,715,200. It is computed in int arithmetic, which stays below
     * Integer.MAX_VALUE (2,147,483,647), and is then widened to long.
     */
    public static long maxCacheSize = 200 * 1024 * 1024;

    /**
     * Concurrent map shared by all callers. getExtras returns a HashMap copy, so edits to that
     * result never reach this map.
     */
    public static final Map<String, Object> extras = new ConcurrentHashMap<>();

    public static AppInfo getProvider() {
        return provider;
    }

    public static void setProvider(AppInfo provider) {
        Msi.provider = provider;
    }

    public static boolean isReleased() {
        return released;
    }

    public static DefaultUrlConfig getResourceManager() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7920031)) {
            return (DefaultUrlConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7920031);
        }
        if (resourceManager == null) {
            resourceManager = new DefaultUrlConfig();
        }
        return resourceManager;
    }

    /**
     * Synchronized on Msi.class, the same lock that initContext takes, while the field itself is
     * also volatile.
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized ServiceRegistry getRegistry() {
        return registry;
    }

    public static LocationEngineFactory getLocationService() {
        return locationService;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    /**
     * 全局的上下文。
     */
    public static Context getAppContext() {
        return appContext;
    }


    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3882788)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3882788);
            return;
        }
        initContext(context);
    }

    public static boolean initContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1126370)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1126370);
        }
        // A null context changes nothing and only reports whether a context was stored earlier,
        // for example false on the very first call.
        if (context == null) {
            return appContext != null;
        }

        // Unlocked fast path: once an Application is stored, this method never replaces it.
        if (appContext instanceof Application) {
            //已经是Application
            return true;
        }

        synchronized (Msi.class) {
            // Checked again under the lock, because another thread may have stored an Application
            // between the first check and here.
            if (appContext instanceof Application) {
                //已经是Application
                return true;
            }
            Context appContext = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null. If the
            // stored value is not an Application, a later call may overwrite it.
            Msi.appContext = appContext != null ? appContext : context;
            return true;
        }
    }

    public synchronized static SettingManager getSettingManager() {
        return settingManager;
    }

    /**
     * 额外的信息。
     */
    public static Map<String, Object> getExtras() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11733190)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11733190);
        }
        // Each call builds a fresh HashMap snapshot of extras, so callers may modify it freely.
        return new HashMap<>(extras);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static FontProvider getFontProvider() {
        return fontProvider;
    }

    public static long getMaxCacheSize() {
        return maxCacheSize;
    }

}
