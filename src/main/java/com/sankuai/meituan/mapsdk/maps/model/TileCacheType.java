package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the engine caches a kind of map tiles, handed to it as its number. No type is named by the
 * code.
 */
public enum TileCacheType {
    ;

    private final int value;

    TileCacheType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
