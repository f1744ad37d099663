/*
 * Gives access to a map's view, map object and map type. getInnerMapView and getCacheClearState
 * need a Context, while the other three getters take none.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.AbsMTMap;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;

public interface MapHolder {

    /**
     * 返回内部的地图View
     */
    View getInnerMapView(Context context);

    /**
     * 返回清理缓存状态
     */
    int getCacheClearState(Context context);

    /**
     * 返回地图对象
     */
    AbsMTMap getMap();

    /**
     * Typed as AbstractMapView, unlike getInnerMapView, which yields a plain View.
     */
    AbstractMapView getMapView();

    /**
     * 地图类型
     */
    int getMapType();

}
