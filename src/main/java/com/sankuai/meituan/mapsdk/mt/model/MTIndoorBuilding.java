/*
 * Holds one indoor building's description for IIndoorBuilding. The constructor copies its sixteen
 * arguments into public fields, and each getter returns one field as stored, with no checks or
 * conversion. Lists are stored by reference, so later changes made by the caller or through the
 * public fields show through the getters.
 */
package com.sankuai.meituan.mapsdk.mt.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding;
import com.sankuai.meituan.mapsdk.maps.model.IndoorBuildingStatus;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class MTIndoorBuilding implements IIndoorBuilding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public LatLng getLatLng() {
        return latLng;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getPoiId() {
        return poiId;
    }

    @Override
    public String getPoiIdEncrypt() {
        // The getter is named getPoiIdEncrypt while the field is poiIdEncrypted. Both refer to the
        // same value.
        return poiIdEncrypted;
    }

    @Override public String getDefaultFloorNum() {
        return defaultFloorNum;
    }

    @Override public String getDefaultFloorName() {
        return defaultFloorName;
    }

    @Override public List<String> getIndoorFloorNames() {
        return indoorFloorNames;
    }

    @Override public List<String> getIndoorFloorNums() {
        return indoorFloorNums;
    }

    @Override public String getBuildingId() {
        return buildingId;
    }

    /**
     * Returned as stored, with no bounds check against the floor lists.
     */
    @Override public int getActiveIndex() {
        return activeIndex;
    }

    @Override public IndoorBuildingStatus getStatus() {
        return status;
    }

    /**
     * The parameter order differs from the field order: defaultFloorNum precedes poiId, and
     * buildingId precedes status. Many String and List parameters sit next to each other, so
     * swapped arguments still compile. Callers must match positions carefully.
     */
    public MTIndoorBuilding(LatLng latLng, String name, String defaultFloorNum, String poiId, String poiIdEncrypted, String defaultFloorName, String buildingId,
            IndoorBuildingStatus status, int activeIndex, List<String> indoorLevelList, List<String> indoorFloorNames, List<String> indoorFloorNums, String customFloorName, String extraData, final String activeIndexId, final List<String> floorIndexIDs) {
        Object[] objArr = new Object[]{latLng, name, defaultFloorNum, poiId, poiIdEncrypted, defaultFloorName, buildingId, status,
                activeIndex, indoorLevelList, indoorFloorNames, indoorFloorNums, customFloorName, extraData,
                activeIndexId, floorIndexIDs};
        ChangeQuickRedirect changeQuickRedirect = MTIndoorBuilding.changeQuickRedirect;
        // When a patch claims the constructor, none of the assignments below run, leaving fields
        // null or 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16562614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16562614);
            return;
        }
        this.latLng = latLng;
        this.name = name;
        this.defaultFloorNum = defaultFloorNum;
        this.poiId = poiId;
        this.poiIdEncrypted = poiIdEncrypted;
        this.defaultFloorName = defaultFloorName;
        this.buildingId = buildingId;
        this.status = status;
        this.activeIndex = activeIndex;
        this.indoorLevelList = indoorLevelList;
        this.indoorFloorNames = indoorFloorNames;
        this.indoorFloorNums = indoorFloorNums;
        this.customFloorName = customFloorName;
        this.extraData = extraData;
        this.activeIndexId = activeIndexId;
        this.floorIndexIDs = floorIndexIDs;
    }

    @Override public List<String> getIndoorLevelList() {
        return indoorLevelList;
    }

    /**
     * Fields are public and non-final. Code can change them after construction, and the getters
     * return the changed values.
     */
    public LatLng latLng;
    public String name;
    public String defaultFloorNum;
    public String poiId;
    public String poiIdEncrypted;
    public String defaultFloorName;
    public String buildingId;
    public IndoorBuildingStatus status;
    public int activeIndex;
    /**
     * Nothing ties this list, the floor names, the floor numbers or floorIndexIDs to the same
     * length or order.
     */
    public List<String> indoorLevelList;
    public List<String> indoorFloorNames;
    public List<String> indoorFloorNums;
    public String customFloorName;

    @Override
    public String getCustomFloorName() {
        return customFloorName;
    }

    public String extraData;
    /**
     * Stored independently of activeIndex. Nothing checks that the two point to the same floor.
     */
    public String activeIndexId;
    public List<String> floorIndexIDs;

    @Override
    public String getExtraData() {
        return extraData;
    }

    @Override
    public String getActiveIndexId() {
        return activeIndexId;
    }

    @Override
    public List<String> getIndoorFloorIndexIDs() {
        return floorIndexIDs;
    }
}
