package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import java.util.List;

/**
 * An element of the map API, a polygon drawn on the map: its outline points, stroke, fill colour or texture, and whether a point lies inside it.
 */
public interface IPolygon extends IMapElement {
    @RunInUIThread
    List<LatLng> getPoints();

    @RunInUIThread
    void setPoints(List<LatLng> points);

    @RunInUIThread
    float getStrokeWidth();

    @RunInUIThread
    void setStrokeWidth(float width);

    @RunInUIThread
    int getStrokeColor();

    @RunInUIThread
    void setStrokeColor(int color);

    @RunInUIThread
    int getFillColor();

    @RunInUIThread
    void setFillColor(int color);

    @RunInUIThread
    void setClickable(boolean clickable);

    @RunInUIThread
    boolean isClickable();

    @RunInUIThread
    boolean contains(LatLng latLng);

    @RunInUIThread
    void setFillTexture(BitmapDescriptor texture);

    @RunInUIThread
    BitmapDescriptor getFillTexture();

    @RunInUIThread
    Object getTag();

    @RunInUIThread
    void setTag(Object tag);

    @RunInUIThread
    void setLevel(int level);
}
