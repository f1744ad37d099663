/*
 * Contract for a circle drawn on the map: center and radius, fill and stroke styling, a mask flag
 * and a level, plus a test of whether a coordinate lies inside. It also redeclares the shared
 * map-element id, visibility, z-index and removal. Every method carries the RunInUIThread
 * annotation.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface ICircle extends IMapElement {
    @RunInUIThread
    boolean contains(LatLng latLng);

    @RunInUIThread
    LatLng getCenter();

    @RunInUIThread
    int getFillColor();

    @Override
    @RunInUIThread
    String getId();

    @RunInUIThread
    double getRadius();

    @RunInUIThread
    int getStrokeColor();

    @RunInUIThread
    float getStrokeWidth();

    @Override
    @RunInUIThread
    float getZIndex();

    @RunInUIThread
    boolean isMask();

    @Override
    @RunInUIThread
    boolean isVisible();

    @Override
    @RunInUIThread
    void remove();

    @RunInUIThread
    void setCenter(LatLng latLng);

    @RunInUIThread
    void setFillColor(int i);

    @RunInUIThread
    void setLevel(int i);

    @RunInUIThread
    void setMask(boolean z);

    @RunInUIThread
    void setRadius(double d);

    @RunInUIThread
    void setStrokeColor(int i);

    @RunInUIThread
    void setStrokeWidth(float f);

    @Override
    @RunInUIThread
    void setVisible(boolean z);

    @Override
    @RunInUIThread
    void setZIndex(float f);
}
