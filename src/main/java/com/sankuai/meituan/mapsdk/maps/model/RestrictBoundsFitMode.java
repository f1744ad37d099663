package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How bounds that restrict the camera's target are fitted to the view: by its width or by its
 * height; the engine takes it as its number.
 */
public enum RestrictBoundsFitMode {
    FIT_WIDTH(0),
    FIT_HEIGHT(1);

    private final int value;

    RestrictBoundsFitMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
