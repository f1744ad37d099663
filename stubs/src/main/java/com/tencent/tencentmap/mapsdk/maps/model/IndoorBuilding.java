// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class IndoorBuilding {
    private final String buildingId;
    private final String buildingName;
    private final LatLng buildingLatLng;
    private final List<IndoorLevel> levels;
    private final int activeLevelIndex;

    public IndoorBuilding(String buildingId, String buildingName, LatLng buildingLatLng, List<IndoorLevel> levels,
                          int activeLevelIndex) {
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.buildingLatLng = buildingLatLng;
        this.levels = levels;
        this.activeLevelIndex = activeLevelIndex;
    }

    public String getBuidlingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<IndoorLevel> getLevels() {
        return levels;
    }

    public int getActiveLevelIndex() {
        return activeLevelIndex;
    }

    public LatLng getBuildingLatLng() {
        return buildingLatLng;
    }
}
