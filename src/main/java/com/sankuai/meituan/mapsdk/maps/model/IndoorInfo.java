/*
 * Pairs a building id with a floor name; the constructor stores both strings without null or empty
 * checks, and the getters return them unchanged.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndoorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String buildingId;
    public String floorName;

    public IndoorInfo(String buildingId, String floorName) {
        // If the patch branch returns, both fields remain null.
        if(PatchProxy.isSupport(new Object[]{buildingId, floorName}, this, changeQuickRedirect, 3410010)){
            PatchProxy.accessDispatch(new Object[]{buildingId, floorName}, this, changeQuickRedirect, 3410010);
            return;
        }

        this.buildingId = buildingId;
        this.floorName = floorName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloorName() {
        return floorName;
    }
}
