package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * An element of the map API, an arc drawn on the map between two points: its stroke and gradient colours, and the bounds it covers.
 */
public interface IArc extends IMapElement {
    @RunInUIThread
    int getStrokeColor();

    @RunInUIThread
    float getStrokeWidth();

    @RunInUIThread
    void setStrokeColor(int strokeColor);

    @RunInUIThread
    void setStrokeWidth(float strokeWidth);

    @RunInUIThread
    float[] getGradientColorPercentage();

    @RunInUIThread
    int[] getGradientColors();

    @RunInUIThread
    void setGradientColors(float[] gradientColorPercentage, int[] gradientColors);

    @RunInUIThread
    LatLngBounds getBounds();

    @RunInUIThread
    void setLevel(int level);
}
