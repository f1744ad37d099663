package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the map follows the user's location dot; the value is the mode number handed to the
 * render engine.
 */
public enum UserTrackingMode {
    NONE(0),
    FOLLOW_LOCATION(1),
    FOLLOW_LOCATION_AND_HEADING(2),
    FOLLOW_LOCATION_LOCK_HEADING(3);

    private final int value;

    UserTrackingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
