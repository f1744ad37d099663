package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.IndoorBuildingStatus;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * An indoor building that the map shows: where it is, its floors (names, numbers, ids, levels) and
 * which of them is active.
 */
public interface IIndoorBuilding {
    String getDefaultFloorNum();

    String getDefaultFloorName();

    List<String> getIndoorFloorNames();

    List<String> getIndoorFloorNums();

    String getBuildingId();

    String getName();

    LatLng getLatLng();

    List<String> getIndoorLevelList();

    int getActiveIndex();

    IndoorBuildingStatus getStatus();

    String getCustomFloorName();

    String getPoiId();

    String getPoiIdEncrypt();

    String getExtraData();

    String getActiveIndexId();

    List<String> getIndoorFloorIndexIDs();
}
