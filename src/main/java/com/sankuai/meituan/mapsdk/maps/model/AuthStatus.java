package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The map key's authorisation state that the SDK hands to the user-location display; the engine
 * takes it as its number.
 */
public enum AuthStatus {
    ;

    private final int value;

    AuthStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
