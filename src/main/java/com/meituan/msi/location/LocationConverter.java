/*
 * Turns a location fix from the MTLocation SDK into an MsiLocation, and an MsiLocation into a
 * GetCacheLocationResponse. convertLocation fills the result in stages: first coordinates, then
 * basic readings and status, then the caller's business fields, then fields parsed from the SDK's
 * JSON extra-info string. Indoor data is added only when LocationParams asks for it. Each parsing
 * helper catches and logs its own failures, so a malformed section leaves its fields at their
 * defaults while the other sections still fill. The cache conversion copies the flat fields and
 * nests the address, POI, AOI, mall and city data under a LocationExtra.
 */
package com.meituan.msi.location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.location.api.GetCacheLocationResponse;
import com.meituan.msi.provider.LocationParams;
import com.sankuai.meituan.location.api.MTLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static conversion methods and keeps no state between calls.
 */
public final class LocationConverter {
    /**
     * A null fix yields a location that carries only businessId and sceneToken. The stages run in
     * order inside one try, so if setLatLng throws, none of the later fields are set. Any escaping
     * exception replaces the status with 500, even after setBasicInfo stored 200. When params is
     * null, coordinates take the location_api branch, and the address, POI, AOI, city and indoor
     * sections are skipped.
     */
    public static MsiLocation convertLocation(MTLocation mtLocation, LocationParams params, String coordCateg) {
        if (mtLocation == null) {
            return createFromProvider(params);
        }

        MsiLocation location = new MsiLocation();
        try {
            setLatLng(location, mtLocation, params, coordCateg);
            setBasicInfo(location, mtLocation);
            setProviderInfo(location, params);
            setExtraInfo(location, mtLocation, params);
            // Indoor fields are read straight from the SDK object, not from the extra-info JSON,
            // so they are independent of the address and POI flags.
            if (params != null && params.needIndoorInfo()) {
                setIndoorInfo(location, mtLocation);
            }
            MsiLogger.log("MTLocation converted successfully");
        } catch (Exception e) {
            MsiLogger.log( "MTLocation conversion error: " + e.getMessage());
            // This overrides whatever status setBasicInfo stored. Fields filled before the failure
            // keep their values.
            location.statusCode = 500;
        }
        return location;
    }

    /**
     * Only an MsiLocation instance is converted. A null or any other type returns an empty
     * response.
     */
    public static GetCacheLocationResponse toCacheLocationResponse(Object locationInfo, String coordCateg) {
        if(locationInfo instanceof MsiLocation) {
            return toCacheLocationResponse((MsiLocation) locationInfo);
        }
        return new GetCacheLocationResponse();
    }

    /**
     * Used when the SDK gave no fix, so coordinates, status and readings stay at the MsiLocation
     * defaults.
     */
    private static MsiLocation createFromProvider(LocationParams params) {
        MsiLocation location = new MsiLocation();
        setProviderInfo(location, params);
        return location;
    }

    /**
     * With null params nothing is copied, and both fields keep their defaults.
     */
    private static void setProviderInfo(MsiLocation location, LocationParams params) {
        if (params != null) {
            location.businessId = params.businessId;
            location.sceneToken = params.sceneToken;
        }
    }

    private static void setBasicInfo(MsiLocation location,MTLocation mtLocation) {
        location.accuracy = mtLocation.getAccuracy();
        location.altitude = mtLocation.getAltitude();
        location.speed = mtLocation.getSpeed();
        location.direction = mtLocation.getBearing();
        location.horizontalAccuracy = 0;
        location.verticalAccuracy = 0.0f;
        // Both timestamps take the same SDK timestamp.
        location.mtTimestamp = mtLocation.getTimestamp();
        location.mtGotTimestamp = mtLocation.getTimestamp();
        // SUCCESS maps to 200, and any other status passes through its own getValue(). A null
        // status fails the comparison and then throws on getValue(), which convertLocation turns
        // into status 500.
        int statusCodeValue = mtLocation.getStatusCode() == MTLocation.LocationStatus.SUCCESS ?
                200 :
                mtLocation.getStatusCode().getValue();
        location.statusCode = statusCodeValue;
        location.provider = mapProviderName(mtLocation);
    }

    /**
     * Only the location_api system, which is also chosen when params is null, converts through
     * LocationUtils2 using coordCateg. Any other system copies the SDK's latitude and longitude
     * unchanged.
     */
    private static void setLatLng(MsiLocation location, MTLocation mtLocation, LocationParams params, String coordCateg) {
        LocationParams.CoordinateSystem mtCoordSys = params != null
                ? params.coordinateSystem
                : LocationParams.CoordinateSystem.location_api;
        if (mtCoordSys == LocationParams.CoordinateSystem.location_api) {
            // The returned array holds longitude at index 0 and latitude at index 1, the reverse
            // of the assignment order below.
            double[] coordinates = LocationUtils2.convertCoordinate(coordCateg, mtLocation);

            // A NaN in either coordinate is reported as 0.0 rather than passed on.
            location.latitude = Double.isNaN(coordinates[1]) ? 0.0 : coordinates[1];
            location.longitude = Double.isNaN(coordinates[0]) ? 0.0 : coordinates[0];
            // Returning here keeps the raw-coordinate assignments below from overwriting the
            // converted values.
            return;
        }
        location.latitude = Double.isNaN(mtLocation.getLatitude()) ? 0.0 : mtLocation.getLatitude();
         location.longitude = Double.isNaN(mtLocation.getLongitude()) ? 0.0 : mtLocation.getLongitude();
    }

    /**
     * Null yields an empty response with no LocationExtra attached. Otherwise _mt is always
     * created.
     */
    private static GetCacheLocationResponse toCacheLocationResponse(MsiLocation location) {
        GetCacheLocationResponse response = new GetCacheLocationResponse();
        if (location == null) {
            return response;
        }
        response.speed = location.speed;
        response.accuracy = location.accuracy;
        response.altitude = location.altitude;
        response.verticalAccuracy = location.verticalAccuracy;
        response.horizontalAccuracy = location.horizontalAccuracy;
        response.provider = location.provider;
        response._mtGotTimestamp = location.mtGotTimestamp;
        response.mtTimestamp = location.mtTimestamp;
        response.latitude = location.latitude;
        response.longitude = location.longitude;
        copyLocationExtra(response, location);
        return response;
    }
    // Maps the SDK's provider name to the name reported to callers
    private static String mapProviderName(MTLocation mtLocation) {
        // The comparison ignores case, so "MARS" also becomes "gps". A null or unlisted provider
        // name falls through to "unknown", because equalsIgnoreCase returns false for null.
        String defaultProvider = mtLocation.getProvider();
        if ("mars".equalsIgnoreCase(defaultProvider)) {
            defaultProvider = "gps";
        } else if ("network".equalsIgnoreCase(defaultProvider)) {
            defaultProvider = "network";
        } else if ("gears".equalsIgnoreCase(defaultProvider)) {
            defaultProvider = "wifi";
        } else if ("fused".equalsIgnoreCase(defaultProvider)) {
            defaultProvider = "fused";
        } else {
            defaultProvider = "unknown";
        }
        return defaultProvider;
    }
    /**
     * Floor and adcode are parsed whenever extra info exists. The address, POI, AOI and openCity
     * sections are parsed only when the caller asks for address or POI info, and either flag
     * enables all four.
     */
    private static void setExtraInfo(MsiLocation location, MTLocation mtLocation, LocationParams params) {
        try {
            String extraInfoStr = mtLocation.getExtraInfo();

            if (extraInfoStr == null || extraInfoStr.isEmpty()) {
                MsiLogger.log( "ExtraInfo is empty");
                return;
            }

            // A string that is not a JSON object throws here. The outer catch logs it, leaving
            // every extra field unset.
            JsonObject extraInfo = new JsonParser().parse(extraInfoStr).getAsJsonObject();

            setFloorInfo(location, extraInfo);

            setAdcodeInfo(location, extraInfo);

            if (params != null && (params.needAddressInfo() || params.needPoiInfo())) {
                // 解析地址信息
                if (extraInfo.has("address")) {
                    // The getAsJsonObject and getAsJsonArray calls in this block run outside the
                    // helpers' own try blocks. A section of the wrong JSON type therefore aborts
                    // the remaining sections through the outer catch.
                    JsonObject address = extraInfo.getAsJsonObject("address");
                    setAddressInfo(location, address);
                }

                // 解析POI信息
                if (extraInfo.has("pois")) {
                    JsonArray pois = extraInfo.getAsJsonArray("pois");
                    setPoiInfo(location, pois);

                    // 提取第一个POI的mall信息
                    if (pois.size() > 0) {
                        // Mall data comes only from the first POI, the same element setFloorInfo
                        // reads its floor from.
                        JsonObject firstPoi = pois.get(0).getAsJsonObject();
                        setMallInfo(location, firstPoi);
                    }
                }

                // 解析AOI信息
                if (extraInfo.has("aois")) {
                    JsonArray aois = extraInfo.getAsJsonArray("aois");
                    setAoiInfo(location, aois);
                }

                // 解析openCity信息
                if (extraInfo.has("openCity")) {
                    JsonObject openCityObj = extraInfo.getAsJsonObject("openCity");
                    setOpenCityInfo(location, openCityObj);
                }
            }

        } catch (Exception e) {
            MsiLogger.log( " Failed to parse extraInfo JSON: " + e.getMessage());
        }
    }
    /**
     * This runs regardless of the address and POI flags, so adcode is filled even when full
     * address parsing is skipped.
     */
    private static void setAdcodeInfo(MsiLocation location, JsonObject extraInfo) {
        try {

            if (extraInfo.has("address")) {
                JsonObject address = extraInfo.getAsJsonObject("address");
                location.adcode = readString(address, "adcode");
            }
        } catch (Exception e) {

            MsiLogger.log("Failed to parse adcode info: " + e.getMessage());
        }
    }
    private static void setIndoorInfo(MsiLocation location, MTLocation mtLocation) {

        try {
            // fromWhere and originFrom are always "unknown", and locationUseTime reuses the fix
            // timestamp.
            location.locationUseTime = mtLocation.getTimestamp();
            location.indoorScore = mtLocation.getIndoorScore();
            location.fromWhere = "unknown";
            location.originFrom = "unknown";

            MTLocation.IndoorType mtIndoorType = mtLocation.getIndoorType();
            // A null indoor type makes the switch throw NullPointerException. The catch logs it,
            // indoorType stays unset, and the fields above keep their values.
            switch (mtIndoorType) {
                case INDOOR:
                    location.indoorType = "indoor";
                    break;
                case OUTDOOR:
                    location.indoorType = "outdoor";
                    break;
                default:
                    location.indoorType = "unknown";
                    break;
            }
        } catch (Exception e) {

            MsiLogger.log("Failed to add MTLocation detail: " + e.getMessage());
        }
    }
    private static void setAddressInfo(MsiLocation location, JsonObject address) {
        try {

            // Missing or JSON-null keys become empty strings through readString, so absent address
            // parts never leave these fields null.
            location.country = readString(address, "country");
            location.province = readString(address, "province");
            location.city = readString(address, "city");
            location.district = readString(address, "district");
            location.township = readString(address, "township");

            location.detailTypeName = readString(address, "detail_type_name");
            location.detail = readString(address, "detail");
            location.formattedDetail = readString(address, "formattedDetail");
            location.formattedDetailType = readString(address, "formattedDetailType");
            location.simpleDistrict = readString(address, "simpleDistrict");
            location.formattedDetailId = readString(address, "formattedDetailId");
            // The JSON key is lowercase "towncode" while the field is townCode.
            location.townCode = readString(address, "towncode");

        } catch (Exception e) {
            MsiLogger.log( "Failed to parse address info: " + e.getMessage());
        }
    }
    /**
     * An empty array leaves location.pois and indoors untouched. The list is assigned only after
     * every element converts, so one non-object element or one unreadable value discards the whole
     * list.
     */
    private static void setPoiInfo(MsiLocation location, JsonArray pois) {
        try {
            if (pois.size() > 0) {
                List<MsiLocation.PoiInfo> poiList = new ArrayList<>();

                for (com.google.gson.JsonElement poiElement : pois) {
                    JsonObject poiObj = poiElement.getAsJsonObject();
                    MsiLocation.PoiInfo poiInfo = new MsiLocation.PoiInfo();

                    poiInfo.id = readLong(poiObj, "id");
                    poiInfo.name = readString(poiObj, "name");
                    poiInfo.location = readString(poiObj, "location");
                    // The POI type comes from key "pType", while the mall built from the same POI
                    // reads "type".
                    poiInfo.type = readString(poiObj, "pType");
                    poiInfo.distance = readDouble(poiObj, "distance");
                    poiInfo.pId = readString(poiObj, "pId");
                    poiInfo.pName = readString(poiObj, "pName");
                    poiInfo.pMtId = readString(poiObj, "mtid");
                    poiInfo.pDpId = readString(poiObj, "dpid");
                    poiInfo.pNewTypeName = readString(poiObj, "p_new_type_name");

                    poiList.add(poiInfo);
                }

                location.pois = poiList;

                // indoors is derived from the finished list, so it is set only when pois is.
                location.indoors = LocationUtils2.joinPoiIds(poiList);
            }
        } catch (Exception e) {
            MsiLogger.log( " Failed to parse poi info: " + e.getMessage());
        }
    }
    /**
     * Follows the same all-or-nothing rule as setPoiInfo: the list is stored only when it is
     * non-empty and every element parses.
     */
    private static void setAoiInfo(MsiLocation location, JsonArray aois) {
        try {
            if (aois.size() > 0) {
                List<MsiLocation.AoiInfo> aoiList = new ArrayList<>();

                for (com.google.gson.JsonElement aoiElement : aois) {
                    JsonObject aoiObj = aoiElement.getAsJsonObject();
                    MsiLocation.AoiInfo aoiInfo = new MsiLocation.AoiInfo();

                    aoiInfo.id = readLong(aoiObj, "id");
                    aoiInfo.name = readString(aoiObj, "name");
                    aoiInfo.location = readString(aoiObj, "location");
                    aoiInfo.type = readString(aoiObj, "type");
                    aoiInfo.distance = readDouble(aoiObj, "distance");

                    aoiList.add(aoiInfo);
                }

                location.aois = aoiList;
            }
        } catch (Exception e) {
            MsiLogger.log("Failed to parse aoi info: " + e.getMessage());
        }
    }
    private static void setMallInfo(MsiLocation location, JsonObject firstPoi) {
        try {

            MsiLocation.Mall mall = new MsiLocation.Mall();
            // Values are read as strings here, so a numeric id of 123 becomes "123" on the mall,
            // while PoiInfo stores the same id as a long.
            mall.id = readString(firstPoi, "id");
            mall.name = readString(firstPoi, "name");
            // A missing or null idtype reports "main", and a missing floor reports the string
            // "-1000", the same sentinel setFloorInfo parses.
            mall.idtype = readStringOrDefault(firstPoi, "idtype", "main");
            mall.weight = readString(firstPoi, "weight");
            mall.type = readString(firstPoi, "type");
            mall.floor = readStringOrDefault(firstPoi, "floor", "-1000");
            location.mall = mall;
        } catch (Exception e) {

            MsiLogger.log("Failed to parse mall info: " + e.getMessage());
        }
    }
    private static void setOpenCityInfo(MsiLocation location, JsonObject openCityObj) {
        try {
            MsiLocation.OpenCity openCity = new MsiLocation.OpenCity();

            // IDs are read as longs, with 0 for missing keys. The exceptions are dpDistrictId and
            // mtLevel, which are kept as strings.
            openCity.mtId = readLong(openCityObj, "mtId");
            openCity.dpId = readLong(openCityObj, "dpId");
            openCity.originCityId = readLong(openCityObj, "originCityId");
            openCity.name = readString(openCityObj, "name");
            openCity.frontAreaId = readLong(openCityObj, "frontAreaId");
            openCity.frontAreaName = readString(openCityObj, "frontAreaName");
            openCity.pinyin = readString(openCityObj, "pinyin");
            openCity.districtId = readLong(openCityObj, "districtId");
            openCity.dpName = readString(openCityObj, "dpName");
            openCity.dpPinyin = readString(openCityObj, "dpPinyin");
            openCity.dpDistrictId = readString(openCityObj, "dpDistrictId");
            openCity.mtLevel = readString(openCityObj, "mtLevel");

            location.openCity = openCity;
        } catch (Exception e) {
            MsiLogger.log("Failed to parse openCity info: " + e.getMessage());
        }
    }

    /**
     * The floor comes from the first POI as a string and is parsed as an int. A missing floor
     * gives -1000. A value such as "3.5" or a non-numeric label throws NumberFormatException, is
     * logged, and leaves location.floor unset.
     */
    private static void setFloorInfo(MsiLocation location, JsonObject extraInfo) {
        try {
            if (extraInfo.has("pois")) {
                JsonArray pois = extraInfo.getAsJsonArray("pois");

                // 如果有 POI，取第一个 POI 的楼层信息
                if (pois.size() > 0) {
                    JsonObject firstPoi = pois.get(0).getAsJsonObject();
                    String floor = readStringOrDefault(firstPoi, "floor", "-1000");
                    location.floor = Integer.parseInt(floor);
                }
            }
        } catch (Exception e) {
            MsiLogger.log( " Failed to parse floor info: " + e.getMessage());
        }
    }
    private static String readString(JsonObject obj, String key) {
        // Missing or JSON-null keys read as the empty string.
        return readStringOrDefault(obj, key, "");
    }
    private static String readStringOrDefault(JsonObject obj, String key, String defaultValue) {
        com.google.gson.JsonElement element = obj.get(key);
        // A present value is converted with getAsString, so a number 42 yields "42". An object or
        // array value throws, and the calling setter's catch handles it.
        return element != null && !element.isJsonNull() ? element.getAsString() : defaultValue;
    }
    private static long readLong(JsonObject obj, String key) {
        com.google.gson.JsonElement element = obj.get(key);
        // A missing or JSON-null key gives 0L. A value getAsLong cannot read, such as a
        // non-numeric string, throws into the caller's catch.
        return element != null && !element.isJsonNull() ? element.getAsLong() : 0L;
    }
    private static double readDouble(JsonObject obj, String key) {
        com.google.gson.JsonElement element = obj.get(key);
        // A missing or JSON-null key gives 0.0. Unreadable values throw into the caller's catch,
        // as in readLong.
        return element != null && !element.isJsonNull() ? element.getAsDouble() : 0.0;
    }
    /**
     * The lists, openCity and mall are assigned by reference, so later changes to them on the
     * MsiLocation also show in the response.
     */
    private static void copyLocationExtra(GetCacheLocationResponse response, MsiLocation location) {
        response._mt = new GetCacheLocationResponse.LocationExtra();
        response._mt.adcode = location.adcode;
        response._mt.country = location.country;
        response._mt.city = location.city;
        response._mt.province = location.province;
        response._mt.district = location.district;
        response._mt.detail = location.detail;
        // Both towncode and townCode receive the same value, so either key carries the town code.
        response._mt.towncode = location.townCode;
        response._mt.townCode = location.townCode;
        response._mt.township = location.township;
        response._mt.simpleDistrict = location.simpleDistrict;
        response._mt.formattedDetail = location.formattedDetail;
        response._mt.formattedDetailType = location.formattedDetailType;
        response._mt.formattedDetailId = location.formattedDetailId;
        response._mt.detailTypeName = location.detailTypeName;
        response._mt.floor = location.floor;
        response._mt.direction = location.direction;
        response._mt.aois = location.aois;
        response._mt.pois = location.pois;
        response._mt.indoors = location.indoors;
        response._mt.openCity = location.openCity;
        response._mt.mall = location.mall;
    }
}
