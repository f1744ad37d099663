package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import java.util.List;

/**
 * An element of the map API, a 3D arrow drawn on the map along points: its width, top surface and outline colours, opacity and the zoom range it shows in.
 */
public interface IArrow extends IMapElement {
    @RunInUIThread
    float getAlpha();

    @RunInUIThread
    void setAlpha(float alpha);

    @RunInUIThread
    void setPoints(List<LatLng> latLngs, float width);

    @RunInUIThread
    List<LatLng> getPoints();

    @RunInUIThread
    int getTopSurfaceColor();

    @RunInUIThread
    void setTopSurfaceColor(int topSurfaceColor);

    @RunInUIThread
    int getOutlineColor();

    @RunInUIThread
    void setOutlineColor(int outlineColor);

    @RunInUIThread
    float getOutlineWidth();

    @RunInUIThread
    void setOutlineWidth(float outlineWidth);

    @RunInUIThread
    Object getObject();

    @RunInUIThread
    void setObject(Object object);

    @RunInUIThread
    float getMaxZoomLevel();

    @RunInUIThread
    float getMinZoomLevel();

    @RunInUIThread
    float getOpacity();

    @RunInUIThread
    void setOpacity(float opacity);

    @RunInUIThread
    void setMaxZoomLevel(float z);

    @RunInUIThread
    void setMinZoomLevel(float z);
}
