/*
 * Wraps a MtLocation from the common locate module behind the IMTLocation interface. It turns the
 * raw int codes into MTLocation enums, and it returns fixed defaults where most getters find the
 * wrapped location null. Every method first asks PatchProxy.isSupport whether a redirect is
 * registered for its numeric id; if so, it returns PatchProxy.accessDispatch's result instead of
 * running its own body. getExtraInfo builds a JSON string from the address, AOI, POI, floor and
 * open-city data on first use and caches it in extraInfo for later calls. allowUpdateNewCache
 * combines status, location type and origin to decide whether this fix may refresh a cache.
 */
package com.sankuai.meituan.location.old;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.AOI;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTFloorInfo;
import com.meituan.android.common.locate.model.OpenCity;
import com.meituan.android.common.locate.model.POI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.core.interfaces.IMTLocation;
import com.sankuai.meituan.location.core.logs.LocateLog;

import java.util.List;

public final class OldMTLocation implements IMTLocation {

    /**
     * Shared by all instances and passed to PatchProxy in every method together with that method's
     * own numeric id. When isSupport reports a match, the method's normal body is skipped
     * entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The wrapped fix, which may be null. Most getters test it and fall back to a fixed default,
     * so each getter's null branch defines what callers see when there is no location.
     */
    public MtLocation location;

    /**
     * When false, getExtraInfo returns an empty string at once, without reading location or
     * touching the extraInfo cache.
     */
    public boolean needExtraInfo;

    /**
     * Cache for getExtraInfo: once it holds a non-empty string, that string is returned as is.
     * Because the field is public, any non-empty value written here before the first getExtraInfo
     * call is returned in place of the wrapped data.
     */
    public String extraInfo;

    public OldMTLocation(MtLocation location, boolean hasExtraInfo) {
        // The boolean goes into the argument array as byte 1 or 0, and both PatchProxy calls must
        // receive the same array shape. When a redirect handles the call, the return leaves
        // location and needExtraInfo unassigned on this instance.
        if (PatchProxy.isSupport(new Object[]{location, hasExtraInfo ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, 12045338)) {
            PatchProxy.accessDispatch(new Object[]{location, hasExtraInfo ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, 12045338);
            return;
        }
        this.location = location;
        this.needExtraInfo = hasExtraInfo;
    }

    @Override
    public final MTLocation.LocationStatus getStatusCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                4372604)) {
            return (MTLocation.LocationStatus) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    4372604);
        }
        // A null location is passed on as code -1, and LocationConstants.getLocationStatus decides
        // which status that becomes. Otherwise the wrapped fix's own code is translated.
        return LocationConstants.getLocationStatus(location != null ? location.getStatusCode() : -1);
    }

    @Override
    public final double getLatitude() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                15787174)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    15787174);
        }
        // Latitude and longitude both default to 0.0, so a 0,0 pair from a null location looks
        // like a real coordinate unless getStatusCode is checked first.
        return location != null ? location.getLatitude() : 0.0D;
    }

    @Override
    public final double getLongitude() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                3558399)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    3558399);
        }
        return location != null ? location.getLongitude() : 0.0D;
    }

    @Override
    public final MTLocation.CoordinateType getCoordinateType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                13098657)) {
            return (MTLocation.CoordinateType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    13098657);
        }
        // Only raw type 0 maps to WGS84; any other value, and a null location, gives GCJ02. For
        // example, a raw type of 1 or 5 yields GCJ02.
        return location != null && location.getCoordinateType() == 0 ? MTLocation.CoordinateType.WGS84
                : MTLocation.CoordinateType.GCJ02;
    }

    @Override
    public final float getAccuracy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                15416951)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    15416951);
        }
        // Accuracy and altitude default to -1 to mark absence, while bearing, speed and GPS
        // quality default to 0. A consumer testing for "no data" has to use the matching sentinel
        // for each getter.
        return location != null ? location.getAccuracy() : -1f;
    }

    @Override
    public final double getAltitude() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                10909726)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    10909726);
        }
        return location != null ? location.getAltitude() : -1D;
    }

    @Override
    public final float getBearing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                3567278)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    3567278);
        }
        return location == null ? 0 : location.getBearing();
    }

    @Override
    public final int getGpsQuality() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                898729)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    898729);
        }
        return location != null ? location.getGpsQuality() : 0;
    }

    @Override
    public final float getSpeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                2529587)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    2529587);
        }
        return location != null ? location.getSpeed() : 0;
    }

    @Override
    public final MTLocation.IndoorType getIndoorType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                10881150)) {
            return (MTLocation.IndoorType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    10881150);
        }
        if (location == null) {
            return MTLocation.IndoorType.UNKNOWN;
        }
        // Raw 0 is outdoor and 1 is indoor; every other value, such as 2 or -1, falls to UNKNOWN,
        // the same result as a null location.
        switch (location.getIndoorType()) {
            case 0:
                return MTLocation.IndoorType.OUTDOOR;
            case 1:
                return MTLocation.IndoorType.INDOOR;
            default:
                return MTLocation.IndoorType.UNKNOWN;
        }
    }

    @Override
    public final float getIndoorScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                16751520)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    16751520);
        }
        // The wrapped score is cast to float. A null location reports 0.5 rather than 0, which
        // sits midway and does not read as firmly indoor or outdoor.
        return location != null ? (float) location.getIndoorScore() : 0.5F;
    }

    @Override
    public final String getProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                11788024)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    11788024);
        }
        if (location == null) {
            return "";
        }
        // Each recognised provider name comes back as the matching literal constant. Any other
        // value from the wrapped location, including null, is returned unchanged by the final
        // line.
        if (TextUtils.equals("gears", location.getProvider())) {
            return "gears";
        } else if (TextUtils.equals("mars", location.getProvider())) {
            return "mars";
        } else if (TextUtils.equals("network", location.getProvider())) {
            return "network";
        } else if (TextUtils.equals("fused", location.getProvider())) {
            return "fused";
        } else if (TextUtils.equals("usercancel", location.getProvider())) {
            return "usercancel";
        }
        return location.getProvider();
    }

    public final String getFrom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                14863585)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    14863585);
        }
        // getFrom defaults to an empty string, while getSource defaults to "unknown". The two null
        // defaults differ, so callers comparing them must use the right one.
        return location != null ? location.getFrom() : "";
    }

    public final String getSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                5176864)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    5176864);
        }
        return location != null ? location.getSource() : "unknown";
    }

    @Override
    public final String getExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                9850877)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    9850877);
        }
        try {
            // This flag is tested before the cache, so an instance built with hasExtraInfo false
            // always yields "", even if extraInfo was filled in from outside.
            if (!needExtraInfo) {
                return "";
            }
            // The wrapped location's own extra-info string is preferred. It is fetched only while
            // the cache is empty, so a non-empty value is read from location just once.
            if (TextUtils.isEmpty(extraInfo)) {
                extraInfo = location.getExtraInfo();
            }
            // JSON is assembled only when neither the cache nor the wrapped location supplied
            // anything. Each of the five sections below appears only if its source object or list
            // is non-null.
            if (TextUtils.isEmpty(extraInfo)) {
                JsonObject jsonObjectMain = new JsonObject();

                // Each address field is added only when non-empty, but the "address" object itself
                // is always added when an MTAddress exists. An address whose fields are all empty
                // therefore produces "address":{}.
                if (location.getMtAddress() != null) {
                    MTAddress mtAddress = location.getMtAddress();
                    JsonObject jsonObjectAddress = new JsonObject();
                    if (!TextUtils.isEmpty(mtAddress.getCountry())) {
                        jsonObjectAddress.addProperty("country", mtAddress.getCountry());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getFormattedDetailId())) {
                        jsonObjectAddress.addProperty("formattedDetailId", mtAddress.getFormattedDetailId());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getCity())) {
                        jsonObjectAddress.addProperty("city", mtAddress.getCity());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getAdcode())) {
                        jsonObjectAddress.addProperty("adcode", mtAddress.getAdcode());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getProvinceCode())) {
                        jsonObjectAddress.addProperty("provinceCode", mtAddress.getProvinceCode());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getProvince())) {
                        jsonObjectAddress.addProperty("province", mtAddress.getProvince());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getCityCode())) {
                        // The JSON keys do not always mirror the getter names: "citycode",
                        // "towncode", "detail_type_name" and others use their own spelling and
                        // case. Consumers parse these exact keys, so they must not be renamed.
                        jsonObjectAddress.addProperty("citycode", mtAddress.getCityCode());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getFormattedDetail())) {
                        jsonObjectAddress.addProperty("formattedDetail", mtAddress.getFormattedDetail());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getTownCode())) {
                        jsonObjectAddress.addProperty("towncode", mtAddress.getTownCode());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getDistrict())) {
                        jsonObjectAddress.addProperty("district", mtAddress.getDistrict());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getFormattedDetailType())) {
                        jsonObjectAddress.addProperty("formattedDetailType", mtAddress.getFormattedDetailType());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getDetailTypeName())) {
                        jsonObjectAddress.addProperty("detail_type_name", mtAddress.getDetailTypeName());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getDetail())) {
                        jsonObjectAddress.addProperty("detail", mtAddress.getDetail());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getTownShip())) {
                        jsonObjectAddress.addProperty("township", mtAddress.getTownShip());
                    }
                    if (!TextUtils.isEmpty(mtAddress.getSimpleDistrict())) {
                        jsonObjectAddress.addProperty("simpleDistrict", mtAddress.getSimpleDistrict());
                    }
                    jsonObjectMain.add("address", jsonObjectAddress);
                }

                // AOI fields holding -1, or the string "-1", or an empty string, are omitted. For
                // example, an AOI with id -1, name "-1" and distance 12 becomes {"distance":12}.
                // Every AOI is appended, even one that ends up {}, so the array length always
                // equals the list size.
                if (location.getAoiList() != null) {
                    List<AOI> aois = location.getAoiList();
                    JsonArray jsonArray = new JsonArray();
                    for (AOI aoi : aois) {
                        JsonObject object = new JsonObject();
                        if (aoi.getId() != -1) {
                            object.addProperty("id", aoi.getId());
                        }
                        if (!TextUtils.isEmpty(aoi.getName())) {
                            if (!TextUtils.equals("-1", aoi.getName())) {
                                object.addProperty("name", aoi.getName());
                            }
                        }
                        if (!TextUtils.isEmpty(aoi.getLocation())) {
                            if (!TextUtils.equals("-1", aoi.getLocation())) {
                                object.addProperty("location", aoi.getLocation());
                            }
                        }
                        if (!TextUtils.isEmpty(aoi.getType())) {
                            if (!TextUtils.equals("-1", aoi.getType())) {
                                object.addProperty("type", aoi.getType());
                            }
                        }
                        if (aoi.getDistance() != -1) {
                            object.addProperty("distance", aoi.getDistance());
                        }
                        jsonArray.add(object);
                    }
                    jsonObjectMain.add("aois", jsonArray);
                }

                // POI fields are skipped on their own sentinels: id and distance -1, weight 0.0,
                // floor -1000, and empty strings. A floor of 0 or -1 is therefore kept, because
                // only -1000 means absent. As with AOIs, every POI is appended, even an empty
                // object.
                if (location.getPoiList() != null) {
                    List<POI> pois = location.getPoiList();
                    JsonArray jsonArray = new JsonArray();
                    for (POI poi : pois) {
                        JsonObject object = new JsonObject();
                        if (poi.getId() != -1) {
                            object.addProperty("id", poi.getId());
                        }
                        if (!TextUtils.isEmpty(poi.getName())) {
                            object.addProperty("name", poi.getName());
                        }
                        if (poi.getWeight() != 0.0) {
                            object.addProperty("weight", poi.getWeight());
                        }
                        if (!TextUtils.isEmpty(poi.getTypeCode())) {
                            // The POI type code is written under "type", the same key the AOI
                            // entries use for their type string.
                            object.addProperty("type", poi.getTypeCode());
                        }
                        if (poi.getFloor() != -1000) {
                            object.addProperty("floor", poi.getFloor());
                        }
                        if (!TextUtils.isEmpty(poi.getLocation())) {
                            object.addProperty("location", poi.getLocation());
                        }
                        if (poi.getDistance() != -1) {
                            object.addProperty("distance", poi.getDistance());
                        }
                        if (!TextUtils.isEmpty(poi.getMainId())) {
                            object.addProperty("mainId", poi.getMainId());
                        }
                        if (!TextUtils.isEmpty(poi.getMainName())) {
                            object.addProperty("mainName", poi.getMainName());
                        }
                        if (!TextUtils.isEmpty(poi.getMainKind())) {
                            object.addProperty("mainKind", poi.getMainKind());
                        }
                        if (!TextUtils.isEmpty(poi.getPNewTypeName())) {
                            object.addProperty("p_new_type_name", poi.getPNewTypeName());
                        }
                        if (!TextUtils.isEmpty(poi.getPId())) {
                            object.addProperty("pId", poi.getPId());
                        }
                        if (!TextUtils.isEmpty(poi.getMtId())) {
                            object.addProperty("mtid", poi.getMtId());
                        }
                        if (!TextUtils.isEmpty(poi.getDpId())) {
                            object.addProperty("dpid", poi.getDpId());
                        }
                        if (!TextUtils.isEmpty(poi.getPName())) {
                            object.addProperty("pName", poi.getPName());
                        }
                        if (!TextUtils.isEmpty(poi.getPType())) {
                            object.addProperty("pType", poi.getPType());
                        }
                        if (!TextUtils.isEmpty(poi.getPMtId())) {
                            object.addProperty("pMtId", poi.getPMtId());
                        }
                        if (!TextUtils.isEmpty(poi.getBuildingMtId())) {
                            object.addProperty("buildingMtId", poi.getBuildingMtId());
                        }
                        if (!TextUtils.isEmpty(poi.getBid())) {
                            object.addProperty("bid", poi.getBid());
                        }
                        if (!TextUtils.isEmpty(poi.getBuildingId())) {
                            object.addProperty("buildingId", poi.getBuildingId());
                        }
                        if (!TextUtils.isEmpty(poi.getMtidEncrypt())) {
                            object.addProperty("mtidEncrypt", poi.getMtidEncrypt());
                        }
                        if (!TextUtils.isEmpty(poi.getDpidEncrypt())) {
                            object.addProperty("dpidEncrypt", poi.getDpidEncrypt());
                        }
                        jsonArray.add(object);
                    }
                    jsonObjectMain.add("pois", jsonArray);
                }

                if (location.getMTFloorInfo() != null) {
                    MTFloorInfo mtFloorInfo = location.getMTFloorInfo();
                    JsonObject jsonObjectFloor = new JsonObject();
                    // Floor number and weight are written unconditionally whenever floor info
                    // exists; no sentinel is filtered here, unlike the AOI and POI fields.
                    jsonObjectFloor.addProperty("num", mtFloorInfo.getNum());
                    jsonObjectFloor.addProperty("weight", mtFloorInfo.getWeight());
                    jsonObjectMain.add("floor_info", jsonObjectFloor);
                }

                if (location.getOpenCity() != null) {
                    OpenCity openCity = location.getOpenCity();
                    JsonObject jsonObjectOpenCity = new JsonObject();
                    // Numeric open-city ids equal to -1 and empty strings are omitted. The
                    // "openCity" object is still added even if it ends up with no properties.
                    if (openCity.getMtId() != -1) {
                        jsonObjectOpenCity.addProperty("mtId", openCity.getMtId());
                    }
                    if (openCity.getDpId() != -1) {
                        jsonObjectOpenCity.addProperty("dpId", openCity.getDpId());
                    }
                    if (openCity.getOriginCityId() != -1) {
                        jsonObjectOpenCity.addProperty("originCityId", openCity.getOriginCityId());
                    }
                    if (!TextUtils.isEmpty(openCity.getName())) {
                        jsonObjectOpenCity.addProperty("name", openCity.getName());
                    }
                    if (openCity.getFrontAreaId() != -1) {
                        jsonObjectOpenCity.addProperty("frontAreaId", openCity.getFrontAreaId());
                    }
                    if (!TextUtils.isEmpty(openCity.getFrontAreaName())) {
                        jsonObjectOpenCity.addProperty("frontAreaName", openCity.getFrontAreaName());
                    }
                    if (!TextUtils.isEmpty(openCity.getPinyin())) {
                        jsonObjectOpenCity.addProperty("pinyin", openCity.getPinyin());
                    }
                    if (openCity.getDistrictId() != -1) {
                        jsonObjectOpenCity.addProperty("districtId", openCity.getDistrictId());
                    }
                    if (!TextUtils.isEmpty(openCity.getDpName())) {
                        jsonObjectOpenCity.addProperty("dpName", openCity.getDpName());
                    }
                    if (!TextUtils.isEmpty(openCity.getDpPinyin())) {
                        jsonObjectOpenCity.addProperty("dpPinyin", openCity.getDpPinyin());
                    }
                    if (openCity.getDpDistrictId() != -1) {
                        jsonObjectOpenCity.addProperty("dpDistrictId", openCity.getDpDistrictId());
                    }
                    if (!TextUtils.isEmpty(openCity.getMtLevel())) {
                        jsonObjectOpenCity.addProperty("mtLevel", openCity.getMtLevel());
                    }
                    jsonObjectMain.add("openCity", jsonObjectOpenCity);
                }
                // The result is non-empty even when nothing was found: a location with none of the
                // five sections gives "{}". That value is cached, so later calls skip rebuilding
                // even if the wrapped location's data changes afterwards.
                extraInfo = jsonObjectMain.toString();
            }
            return extraInfo;
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
        }
        return "";
    }

    @Override
    public final long getTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                1416568)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1416568);
        }
        return location.getTime();
    }

    @Override
    public final String getTraceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                15690408)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    15690408);
        }
        return location.getTraceId();
    }

    @Override
    public final MTLocation.LocationType getLocationType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                11154753)) {
            return (MTLocation.LocationType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    11154753);
        }
        // Only location scene 1 is reported as FAST. Every other scene, and a null location,
        // counts as NORMAL.
        return location != null && location.getLocationScene() == 1 ? MTLocation.LocationType.FAST
                : MTLocation.LocationType.NORMAL;
    }

    /**
     * Returns true only when all four checks pass in order: the location is non-null, the status
     * is SUCCESS, the type is NORMAL, and the origin is one of five accepted values. For example,
     * a successful normal fix whose getFrom is "cache" returns false.
     */
    public final boolean allowUpdateNewCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                14823944)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    14823944);
        }
        if (location == null) {
            return false;
        }
        // This goes through getStatusCode and getLocationType rather than the raw codes, so the
        // same translation and redirect rules as the public getters apply here too.
        if (MTLocation.LocationStatus.SUCCESS != getStatusCode()) {
            return false;
        }
        if (getLocationType() != MTLocation.LocationType.NORMAL) {
            return false;
        }

        // The string switch accepts only the five listed origins. Any other value falls out of the
        // switch to the final false, so adding a new accepted origin means adding another case
        // label here.
        switch (location.getFrom()) {
            case "db":
            case "post":
            case "gps":
            case "network":
            case "fused":
                return true;
        }
        return false;
    }
}
