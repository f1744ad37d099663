package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 地图覆盖物标志接口（空接口）
 */
public interface MapOverlayTag {
}
