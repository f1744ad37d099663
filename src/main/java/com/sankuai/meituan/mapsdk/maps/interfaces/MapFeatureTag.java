package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 要素标志接口（空接口）
 */
public interface MapFeatureTag {
}
