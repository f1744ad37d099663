package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Whether a camera that fits a set of points stays within the map's bounds, as the engine numbers
 * it. No status is named by the code.
 */
public enum MapCameraBoundStatus {
    ;

    private final int value;

    MapCameraBoundStatus(int value) {
        this.value = value;
    }

    /** The status of this number; null when none has it. */
    public static MapCameraBoundStatus fromValue(int value) {
        for (MapCameraBoundStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
