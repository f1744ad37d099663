package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

/**
 * A map adapter (a shrunk name): puts one map provider's map into a map view. It makes the
 * provider's inner view, and hands out the map view, the map and the map type, with the options
 * the view was given.
 */
public interface IMapAdapter {

    View getInnerMapView(Context context);

    View getInnerMapView(Context context, AttributeSet attributeSet);

    View getInnerMapView(Context context, AttributeSet attributeSet, int defStyleAttr);

    IMapView getMapView();

    MTMap getMap();

    int getMapType();

    void setMapViewOptions(MapViewOptions mapViewOptions);
}
