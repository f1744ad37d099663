package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The map key's authorisation state that the SDK hands to the user-location display.
 */
public enum AuthStatus {
}
