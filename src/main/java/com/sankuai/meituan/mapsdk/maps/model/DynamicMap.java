package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IDynamicMap;

/**
 * The handle on a dynamic map layer that the map hands to its caller: it starts the layer with a
 * style and removes it, through the map's element.
 */
public final class DynamicMap {

    public final IDynamicMap iDynamicMap;

    public DynamicMap(IDynamicMap iDynamicMap) {
        this.iDynamicMap = iDynamicMap;
    }

    public void initDynamicMap(String styleJson) {
        iDynamicMap.initDynamicMap(styleJson);
    }

    public void removeDynamicMap() {
        iDynamicMap.removeDynamicMap();
    }
}
