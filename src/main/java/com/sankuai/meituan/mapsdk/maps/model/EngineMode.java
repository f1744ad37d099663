package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How a map view gets its engine; REUSE takes over the engine that another view of the same key
 * and reuse tag left, whose rendering is then not interruptible. A map view whose options name no
 * mode makes an engine of its own.
 */
public enum EngineMode {
    REUSE
}
