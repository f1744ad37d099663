/*
 * A single static entry point, parseExtraInfo, fills a location from the extra-info JSON. It reads
 * each section on its own, so any section may be absent, and it hands POIs and open cities to the
 * readPoi and readOpenCity helpers. The address and the POIs are written both as typed fields on
 * the location and into one extras bundle. That bundle is attached at the end, so the location's
 * other readers can find these values by their keys.
 */
package com.meituan.android.common.locate.repo.response;

import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.AOI;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTFloorInfo;
import com.meituan.android.common.locate.model.OpenCity;
import com.meituan.android.common.locate.model.POI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a location's extra info (the reverse-geocoding result as `OldMTLocation.getExtraInfo()` writes
 * it: "address", "aois", "pois", "floor_info", "openCity") back into the location: its address, AOIs,
 * POIs, floor and open city, and the address parts, the address itself ("mtaddress") and the POIs
 * ("pois") into its extras under the keys the location's other readers use.
 */
public final class ExtraInfoParser {

    private ExtraInfoParser() {
    }

    /**
     * A null location or null JSON leaves the location unchanged.
     */
    public static void parseExtraInfo(MtLocation location, JSONObject extraInfo) {
        if (location == null || extraInfo == null) {
            return;
        }
        // The existing bundle is reused, so keys from an earlier parse survive unless a section
        // here overwrites them. The bundle is attached only at the end by setExtras, so a new
        // bundle made here also reaches the location.
        Bundle extras = location.getExtras() != null ? location.getExtras() : new Bundle();
        JSONObject address = extraInfo.optJSONObject("address");
        // Without an "address" object, the address keys and "mtaddress" in the extras are left as
        // they were.
        if (address != null) {
            MTAddress mtAddress = new MTAddress(address.optString("country"), address.optString("province"),
                    address.optString("city"), address.optString("district"), address.optString("detail"),
                    address.optString("adcode"), address.optString("towncode"), address.optString("township"),
                    address.optString("detail_type_name"));
            mtAddress.setProvinceCode(address.optString("provinceCode"));
            mtAddress.setCityCode(address.optString("citycode"));
            mtAddress.setFormattedDetail(address.optString("formattedDetail"));
            mtAddress.setFormattedDetailId(address.optString("formattedDetailId"));
            mtAddress.setFormattedDetailType(address.optString("formattedDetailType"));
            mtAddress.setSimpleDistrict(address.optString("simpleDistrict"));
            location.setMtAddress(mtAddress);
            // optString returns "" for a missing key, so all eleven keys are always written; an
            // address without "township", for example, puts "" under "township". The formatted and
            // simple-district values go only into the MTAddress, not into these keys.
            for (String key : new String[]{"country", "province", "city", "district", "detail", "adcode",
                    "provinceCode", "citycode", "towncode", "township", "detail_type_name"}) {
                extras.putString(key, address.optString(key));
            }
            extras.putParcelable("mtaddress", mtAddress);
        }
        // An empty array still replaces the AOI list with an empty one. Entries that are not
        // objects are skipped.
        JSONArray aois = extraInfo.optJSONArray("aois");
        if (aois != null) {
            ArrayList<AOI> aoiList = new ArrayList<>();
            for (int i = 0; i < aois.length(); i++) {
                JSONObject aoi = aois.optJSONObject(i);
                if (aoi != null) {
                    // A missing field becomes -1 for the id and distance and the string "-1" for
                    // the name, location and type, unlike POIs, whose missing strings stay null.
                    aoiList.add(new AOI(aoi.optLong("id", -1), aoi.optString("name", "-1"),
                            aoi.optString("location", "-1"), aoi.optString("type", "-1"), aoi.optInt("distance", -1)));
                }
            }
            location.setAoiList(aoiList);
        }
        JSONArray pois = extraInfo.optJSONArray("pois");
        if (pois != null) {
            ArrayList<POI> poiList = new ArrayList<>();
            for (int i = 0; i < pois.length(); i++) {
                JSONObject object = pois.optJSONObject(i);
                if (object != null) {
                    poiList.add(readPoi(object));
                }
            }
            // The same list object is set on the location and put into the extras, so a change
            // made through one is seen through the other.
            location.setPoiList(poiList);
            extras.putParcelableArrayList("pois", poiList);
        }
        JSONObject floor = extraInfo.optJSONObject("floor_info");
        if (floor != null) {
            // optInt gives 0 when "num" is missing, so a floor object without a number reads as
            // floor 0 with weight 0.
            location.setMTFloorInfo(new MTFloorInfo(floor.optInt("num"), floor.optDouble("weight", 0)));
        }
        JSONObject openCity = extraInfo.optJSONObject("openCity");
        if (openCity != null) {
            location.setOpenCity(readOpenCity(openCity));
        }
        location.setExtras(extras);
    }

    /**
     * Every field is optional. A missing id or distance becomes -1, and a missing string field
     * stays null.
     */
    private static POI readPoi(JSONObject object) {
        POI poi = new POI();
        poi.setId(object.optLong("id", -1));
        poi.setName(object.optString("name", null));
        poi.setWeight(object.optDouble("weight", 0));
        poi.setTypeCode(object.optString("type", null));
        // The missing-floor value is -1000 rather than 0, so a POI without a floor is not mistaken
        // for one on floor 0 or on a low negative floor such as -1.
        poi.setFloor(object.optInt("floor", -1000));
        poi.setLocation(object.optString("location", null));
        poi.setDistance(object.optInt("distance", -1));
        poi.setMainId(object.optString("mainId", null));
        poi.setMainName(object.optString("mainName", null));
        poi.setMainKind(object.optString("mainKind", null));
        poi.setPNewTypeName(object.optString("p_new_type_name", null));
        poi.setPId(object.optString("pId", null));
        poi.setMtId(object.optString("mtid", null));
        poi.setDpId(object.optString("dpid", null));
        poi.setPName(object.optString("pName", null));
        poi.setPType(object.optString("pType", null));
        poi.setPMtId(object.optString("pMtId", null));
        poi.setBuildingMtId(object.optString("buildingMtId", null));
        poi.setBid(object.optString("bid", null));
        poi.setBuildingId(object.optString("buildingId", null));
        poi.setMtidEncrypt(object.optString("mtidEncrypt", null));
        poi.setDpidEncrypt(object.optString("dpidEncrypt", null));
        return poi;
    }

    /** An open city as its JSON names it (`OldMTLocation` writes the same keys); ids are -1 when absent. */
    public static OpenCity readOpenCity(JSONObject object) {
        OpenCity openCity = new OpenCity();
        openCity.setMtId(object.optLong("mtId", -1));
        openCity.setDpId(object.optLong("dpId", -1));
        openCity.setOriginCityId(object.optLong("originCityId", -1));
        openCity.setName(object.optString("name", null));
        openCity.setFrontAreaId(object.optLong("frontAreaId", -1));
        openCity.setFrontAreaName(object.optString("frontAreaName", null));
        openCity.setPinyin(object.optString("pinyin", null));
        openCity.setDistrictId(object.optLong("districtId", -1));
        openCity.setDpName(object.optString("dpName", null));
        openCity.setDpPinyin(object.optString("dpPinyin", null));
        openCity.setDpDistrictId(object.optLong("dpDistrictId", -1));
        // The name, pinyin and level strings stay null when absent, so readers must check them for
        // null rather than compare them with -1 as they do the ids.
        openCity.setMtLevel(object.optString("mtLevel", null));
        return openCity;
    }
}
