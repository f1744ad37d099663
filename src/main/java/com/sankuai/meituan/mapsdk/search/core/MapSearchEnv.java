package com.sankuai.meituan.mapsdk.search.core;

/**
 * The search service environment that the map search talks to.
 */
public enum MapSearchEnv {
    STAGE
}
