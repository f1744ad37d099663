package com.sankuai.meituan.mapsdk.search.core;

/**
 * The map search's global settings: the service environment (one address serves them all).
 */
public final class MapSearch {
    private static volatile MapSearchEnv mapSearchEnv = MapSearchEnv.STAGE;

    private MapSearch() {
    }

    public static MapSearchEnv getMapSearchEnv() {
        return mapSearchEnv;
    }
}
