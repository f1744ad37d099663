package com.sankuai.meituan.mapsdk.mt.overlay;

import java.util.List;

/**
 * The map engine's indoor layer: whether indoor maps show, their overview, highlighting and mask,
 * the floor shown, the area queried, the zoom level where buildings open, and the POIs shown in a
 * building.
 */
public interface IMTIndoorOverlay extends IMTJNIObject {
    void setIndoorEnabled(boolean enable);

    void setIndoorEnabled(boolean enable, boolean supportIndoorOverview);

    boolean showIndoorOverview(String entrancePoiId);

    void setIndoorHighlightEnabled(boolean enable);

    boolean isIndoorEnabled();

    void setIndoorFloor(int level);

    void setIndoorFloorWithID(String floorId, String level);

    void setIndoorFloor(String floorId, String level, int index);

    void setIndoorMaskColor(int color);

    void setIndoorQueryBox(float left, float bottom, float right, float top);

    void setIndoorEntranceZoomLevel(double zoomLevel);

    double getIndoorEntranceZoomLevel();

    void setIndoorHighlightPreference(List<String> frontTypes);

    void queryIndoorState();

    void setVisibleIndoorPoiList(String buildingId, String poiIds);

    void showFallbackFloor(String fallbackFloor);
}
