package com.sankuai.meituan.mapsdk.mapcore;

import android.content.Context;

import com.sankuai.meituan.mapsdk.maps.MapsInitializer;

/**
 * Gives the map core the app context that the host handed to {@link MapsInitializer}, and the
 * shared objects made from it, looked up by name ("STORAGE_PREFERENCES": the map SDK's
 * preferences file).
 */
public final class MapContextProvider {
    private static final String PREFERENCES_NAME = "mtmap_sdk_preferences";

    private MapContextProvider() {
    }

    public static Context getContext() {
        return MapsInitializer.getContext();
    }

    public static Object get(String name) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        if ("STORAGE_PREFERENCES".equals(name)) {
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }
}
