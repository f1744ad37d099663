package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The kind of container that a map is shown in; the engine is told its value, and the map's
 * reports its lowercase name.
 */
public enum Platform {
    NATIVE(0),
    MRN(1),
    H5(2);

    private final int value;

    Platform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
