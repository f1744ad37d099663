/*
 * Holds, in static fields, what the host app hands the map SDK at start. initMapSDK overwrites
 * five of them in one call, and the getters read them back. Before that call the getters return
 * null or 0. The fields are volatile, so a value written on one thread is seen by later reads on
 * any other. There is no lock across fields, though, so a reader racing initMapSDK may see some
 * new values beside old ones.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.Log;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapConfigProvider;

/**
 * Holds the settings that the host app gives the map SDK at start: the map type, the app's
 * monitoring id, the device id, the remote config and the log level.
 */
public final class MapsInitializer {

    /**
     * Each constant carries the number given to it, and getValue reads that number, so reordering
     * the constants does not change it.
     */
    public enum Language {
        CHINESE(0),
        ENGLISH(1);

        private final int value;

        Language(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    private static volatile Context context;
    private static volatile int mapType;
    private static volatile int catAppId;
    private static volatile String uuid;
    private static volatile MapConfigProvider compassConfig;
    /**
     * Defaults to android.util.Log.WARN. initMapSDK leaves it alone, so setLogLevel may be called
     * before or after it.
     */
    private static volatile int logLevel = Log.WARN;
    /**
     * Only this initializer sets it here, so getLanguage answers CHINESE.
     */
    private static volatile Language language = Language.CHINESE;

    private MapsInitializer() {
    }

    public static void initMapSDK(Context appContext, int type, int appId, String deviceId, MapConfigProvider config) {
        // The application context is kept, not the one passed in, so the static field does not
        // hold an activity alive. A null argument stays null instead of throwing.
        context = appContext == null ? null : appContext.getApplicationContext();
        mapType = type;
        catAppId = appId;
        uuid = deviceId;
        compassConfig = config;
    }

    public static Context getContext() {
        return context;
    }

    public static int getMapType() {
        return mapType;
    }

    public static int getCatAppId() {
        return catAppId;
    }

    public static String getUuid() {
        return uuid;
    }

    public static MapConfigProvider getCompassConfig() {
        return compassConfig;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static Language getLanguage() {
        return language;
    }
}
