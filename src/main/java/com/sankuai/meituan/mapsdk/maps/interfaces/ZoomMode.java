package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * Whose zoom levels the map follows: those of the Gaode (AMap), Tencent or the SDK's own map; the
 * engine takes it as the number under which the SDK makes that provider's map (0, 1, 3).
 */
public enum ZoomMode {
    AMAP(0),
    TENCENT(1),
    MEITUAN(3);

    private final int value;

    ZoomMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
