/*
 * Declares a single hook for binding an MTMap instance to the implementing object.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.MTMap;

/**
 * 绑定地图的接口
 */
public interface MapAttachable {
    void attachMap(final MTMap mMap);
}
