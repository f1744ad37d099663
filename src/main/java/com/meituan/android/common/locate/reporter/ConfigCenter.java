package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location SDK's settings: getConfigSharePreference holds the config that the location server
 * sends (enable_report, interval, repo_url_new, ...), getSharePreference the SDK's own state. Both
 * are preferences of the app; the state needs the context given to init() or to a config read.
 * Listeners hear when a new config was stored.
 */
public final class ConfigCenter {
    public static final String ENABLE_REPORT = "enable_report";
    private static final String CONFIG_PREFS = "locate_sdk_config";
    private static final String STATE_PREFS = "locate_sdk_state";

    private static volatile Context sContext;
    private static final CopyOnWriteArrayList<ConfigChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ConfigCenter() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    /** The SDK's own state, or null before a context was given. */
    public static SharedPreferences getSharePreference() {
        Context context = sContext;
        return context == null ? null : context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE);
    }

    /** The config that the location server sent, or null without a context. */
    public static SharedPreferences getConfigSharePreference(Context context) {
        if (context == null) {
            return null;
        }
        init(context);
        return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
    }

    public static void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeConfigChangeListener(ConfigChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /** Tells the listeners that the collect, track and locate parts of the config were stored anew. */
    public static void notifyConfigChange() {
        for (ConfigChangeListener listener : LISTENERS) {
            listener.onCollectConfigChange();
            listener.onTrackConfigChange();
            listener.onLocateConfigChange();
        }
    }

    public interface ConfigChangeListener {
        void onCollectConfigChange();

        void onTrackConfigChange();

        void onLocateConfigChange();
    }
}
