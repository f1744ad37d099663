package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the camera moves between two positions in an animated camera update; the engine takes it as
 * its number.
 */
public enum TransitionMode {
    DEFAULT(0);

    private final int value;

    TransitionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
