package com.sankuai.movie.map.helper;

import com.meituan.android.common.locate.LocationLoaderFactory;

/**
 * Holds the location loader factory that the map screens locate the user with; set before a map
 * screen opens.
 */
public final class MapInitializer {
    private static volatile LocationLoaderFactory locationLoaderFactory;

    private MapInitializer() {
    }

    public static void init(LocationLoaderFactory factory) {
        if (factory != null) {
            locationLoaderFactory = factory;
        }
    }

    public static LocationLoaderFactory getLocationLoaderFactory() {
        return locationLoaderFactory;
    }
}
