package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Base of the shapes cut out of a polygon (a circle hole).
 */
public abstract class BaseHoleOptions {
}
