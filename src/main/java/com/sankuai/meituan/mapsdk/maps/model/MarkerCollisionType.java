package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How a marker takes part in the engine's collision of labels and icons; the engine takes it as
 * it is. No caller names a type yet.
 */
public enum MarkerCollisionType {
    ;
}
