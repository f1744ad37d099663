/*
 * Static helpers that turn the location SDK's MtLocation, and for coordinates also MTLocation,
 * into values MsiLocation exposes: adcode, floor, timestamps, source label, address fields, AOI,
 * POI, open-city and mall data. Most getters read one nested model and fall back when it is
 * missing, to an empty string, DEFAULT_FLOOR, 0, or null for lists and the open city. Both
 * convertCoordinate overloads decide whether a point must move between wgs84 and gcj02 and
 * delegate to gcjToWgs or wgsToGcj, which share the offset polynomials and the constants declared
 * at the top. Coordinate arrays are ordered longitude first, then latitude.
 */
package com.meituan.msi.location;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.AOI;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.OpenCity;
import com.meituan.android.common.locate.model.POI;
import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.log.MsiLogger;
import com.sankuai.meituan.location.api.MTLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 辅助处理类
 */
public final class LocationUtils2 {

    /**
     * Returned by getFloor when there is no usable first POI, so callers can tell a missing floor
     * from a real one.
     */
    public static int DEFAULT_FLOOR = -1000;
    public static double PI = Math.PI;
    /**
     * Used only in the scale factors of gcjToWgs and wgsToGcj, together with ECCENTRICITY_SQUARED
     * below.
     */
    public static double EARTH_RADIUS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * {@link com.meituan.android.common.locate.model.MTAddress#getAdcode()}
     */
    public static String getAdcode(MtLocation location) {
        MTAddress address = location.getMtAddress();
        // A missing address yields an empty string rather than null.
        return address != null ? address.getAdcode() : "";
    }

    /**
     * {@link com.meituan.android.common.locate.model.POI#getFloor()}
     */
    public static int getFloor(MtLocation location) {
        // Only the first POI is consulted; a null or empty list, or a null first entry, gives
        // DEFAULT_FLOOR.
        List<POI> list = location.getPoiList();
        if (list != null && list.size() > 0) {
            POI poi = list.get(0);
            if (poi != null) {
                return poi.getFloor();
            }
        }
        return DEFAULT_FLOOR;
    }

    /**
     * {@link com.meituan.android.common.locate.MtLocation#getTime()}
     */
    public static Long getTime(MtLocation location) {
        return location.getTime();
    }

    /**
     * 从 extras 中读取 "time_got_location"，没有 extras 时返回 0
     */
    public static Long getGotLocationTime(MtLocation location) {
        Bundle bundle = location.getExtras();
        // Bundle.getLong gives 0 when the key is absent, so both a missing bundle and a missing
        // key produce 0.
        return bundle != null ? bundle.getLong("time_got_location") : 0;
    }

    /**
     * 标记定位来源
     * provider 为 mars - gps
     * reqtype 1 - wifi
     * reqtype 2 - network
     * reqtype 3 - wifi
     * 其他 - unknown
     */
    public static String getLocationSource(MtLocation location) {
        // The provider check wins over extras: provider "mars" maps to "gps" whatever reqtype
        // holds.
        if(TextUtils.equals(location.getProvider(), "mars")){
            return "gps";
        }
        int source = 0;
        Bundle b = location.getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 for a missing key, which, like a missing bundle, ends up as
            // "unknown".
            source = b.getInt("reqtype");
        }
        // Codes 1 and 3 both map to "wifi"; for example reqtype 2 gives "network" and reqtype 7
        // gives "unknown".
        switch (source){
            case 1:
                return "wifi";
            case 2:
                return "network";
            case 3:
                return "wifi";
            case 0:
            default:
                return "unknown";
        }
    }

    /**
     * 火星坐标系(gcj02)->84坐标系(wgs84)
     */
    private static double[] gcjToWgs(double longitude, double latitude) {
        // The polynomials take the point shifted by the same fixed offsets that wgsToGcj uses, so
        // both directions compute the same raw offset for a given input point.
        double dLat = transformLatitude(longitude - 105.0, latitude - 35.0);
        double dLng = transformLongitude(longitude - 105.0, latitude - 35.0);

        // Rescale the raw polynomial output into degrees using the local latitude, so the same raw
        // value shifts longitude more at higher latitudes through the cos(radLat) divisor.
        double radLat = latitude / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);

        double wLat = latitude + dLat;
        double wLng = longitude + dLng;

        // Mirrors the forward shift: with wLng = lng + dLng, 2*lng - wLng equals lng - dLng, so
        // the offset is subtracted and evaluated at the input point itself.
        return new double[]{longitude * 2 - wLng, latitude * 2 - wLat};
    }

    /**
     * 84坐标系(wgs84)->火星坐标系(gcj02)
     */
    private static double[] wgsToGcj(double longitude, double latitude) {
        double dLat = transformLatitude(longitude - 105.0, latitude - 35.0);
        double dLng = transformLongitude(longitude - 105.0, latitude - 35.0);

        double radLat = latitude / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);

        // Forward direction simply adds the scaled offsets to the input point.
        return new double[]{longitude + dLng, latitude + dLat};
    }

    private static double transformLongitude(double x, double y) {
        // Pure function of the shifted inputs x and y; transformLatitude below has the same shape
        // with its own coefficients, and both are needed for either direction.
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lng += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lng += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lng += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lng;
    }

    private static double transformLatitude(double x, double y) {
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    /**
     * 按请求的坐标系类型对坐标做转换，返回 {经度, 纬度}
     */
    public static double[] convertCoordinate(String type, MtLocation location) {
        // Exactly (0, 0) is treated as no fix and returned unconverted as {0, 0}.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return new double[2];
        }

        // A null or empty type means no conversion is requested, so the stored point is returned
        // as is.
        if (TextUtils.isEmpty(type)) {
            return new double[]{location.getLongitude(), location.getLatitude()};
        }

        // Converts only when the requested type differs from the stored coordinate type code (1
        // when wgs84 is asked, 0 when gcj02 is asked); for example gcj02 requested on code 1 falls
        // through to the unchanged point.
        if (type.equals("wgs84") && location.getCoordinateType() == 1) {
            //02转成84
            return gcjToWgs(location.getLongitude(), location.getLatitude());
        } else if (type.equals("gcj02") && location.getCoordinateType() == 0) {
            return wgsToGcj(location.getLongitude(), location.getLatitude());
        }

        return new double[]{location.getLongitude(), location.getLatitude()};
    }

    public static void fillAddress(MtLocation location, MsiLocation msiLocation) {
        MTAddress addressInfo = location.getMtAddress();
        // Without an address every MsiLocation address field keeps its previous value.
        if (addressInfo == null) {
            MsiLogger.log("address info is null");
            return;
        }
        msiLocation.country = addressInfo.getCountry();
        msiLocation.city = addressInfo.getCity();
        msiLocation.province = addressInfo.getProvince();
        msiLocation.district = addressInfo.getDistrict();
        msiLocation.detail = addressInfo.getDetail();
        msiLocation.townCode = addressInfo.getTownCode();
        msiLocation.township = addressInfo.getTownShip();

        // The formatted-detail fields are copied as is next to the plain ones, with no fallback
        // between them.
        msiLocation.formattedDetail = addressInfo.getFormattedDetail();
        msiLocation.formattedDetailType = addressInfo.getFormattedDetailType();
        msiLocation.simpleDistrict = addressInfo.getSimpleDistrict();
        msiLocation.formattedDetailId = addressInfo.getFormattedDetailId();
    }

    /**
     * 获取地址详情类型名
     */
    public static String getAddressDetailType(MtLocation location) {
        MTAddress addressInfo = location.getMtAddress();
        return addressInfo != null ? addressInfo.getDetailTypeName() : "";
    }

    /**
     * 将定位结果中的 AOI 转换为 MsiLocation.AoiInfo 列表
     */
    public static List<MsiLocation.AoiInfo> getAoiInfos(MtLocation location) {
        ArrayList<AOI> aois = location.getAoiList();
        // Null is passed through rather than turned into an empty list, so callers can tell no AOI
        // data from zero AOIs.
        if (aois == null) {
            MsiLogger.log("aois info is null");
            return null;
        }

        List<MsiLocation.AoiInfo> aoiInfos = new ArrayList<>();
        for (AOI aoi : aois) {
            MsiLocation.AoiInfo aoiInfo = new MsiLocation.AoiInfo();
            aoiInfo.id = aoi.getId();
            aoiInfo.distance = aoi.getDistance();
            aoiInfo.name = aoi.getName();
            aoiInfo.location = aoi.getLocation();
            aoiInfo.type = aoi.getType();
            aoiInfos.add(aoiInfo);
        }
        return aoiInfos;
    }

    /**
     * 用逗号拼接 poi id
     */
    public static String joinPoiIds(List<MsiLocation.PoiInfo> poiInfoList) {
        // Null and empty lists both give an empty string.
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < poiInfoList.size(); i++) {
            sb.append(poiInfoList.get(i).id);
            // The separator is skipped after the last element; ids 11 and 22 give "11,22" and a
            // single id gives just that id.
            if (i != poiInfoList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * {@link com.meituan.android.common.locate.model.POI}
     */
    public static List<MsiLocation.PoiInfo> getPoiInfos(MtLocation location) {
        List<POI> poiList = location.getPoiList();
        // As with AOIs, a missing POI list is returned as null rather than empty.
        if (poiList == null) {
            return null;
        }

        // Sized to the source list because exactly one PoiInfo is added per POI, in the same
        // order.
        List<MsiLocation.PoiInfo> list = new ArrayList<>(poiList.size());
        for (POI item : poiList) {
            MsiLocation.PoiInfo poiInfo = new MsiLocation.PoiInfo();
            poiInfo.id = item.getId();
            poiInfo.name = item.getName();
            poiInfo.type = item.getPType();
            poiInfo.location = item.getLocation();

            poiInfo.pId = item.getPId();
            poiInfo.pDpId = item.getDpId();
            poiInfo.pName = item.getPName();
            poiInfo.pMtId = item.getPMtId();
            poiInfo.pNewTypeName = item.getPNewTypeName();
            list.add(poiInfo);
        }
        return list;
    }

    /**
     * {@link com.meituan.android.common.locate.model.OpenCity}
     */
    public static MsiLocation.OpenCity getOpenCityInfo(MtLocation location) {
        OpenCity openCity = location.getOpenCity();
        if (openCity == null) {
            return null;
        }

        MsiLocation.OpenCity retCity = new MsiLocation.OpenCity();
        retCity.districtId = openCity.getDistrictId();
        retCity.mtId = openCity.getMtId();
        // The district id is the only open-city field stored as its String form.
        retCity.dpDistrictId = String.valueOf(openCity.getDpDistrictId());
        retCity.originCityId = openCity.getOriginCityId();
        retCity.name = openCity.getName();
        retCity.dpName = openCity.getDpName();
        retCity.dpPinyin = openCity.getDpPinyin();
        retCity.frontAreaId = openCity.getFrontAreaId();
        retCity.pinyin = openCity.getPinyin();
        retCity.dpId = openCity.getDpId();
        retCity.frontAreaName = openCity.getFrontAreaName();
        retCity.mtLevel = openCity.getMtLevel();

        return retCity;
    }

    // 处理MTLocation的坐标转换
    public static double[] convertCoordinate(String type, MTLocation location) {
        // Same decision as the MtLocation overload, but the stored type is compared with the
        // MTLocation.CoordinateType constants instead of integer codes.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return new double[2];
        }
        if (TextUtils.isEmpty(type)) {
            return new double[]{location.getLongitude(), location.getLatitude()};
        }

        if (type.equals("wgs84") && location.getCoordinateType() == MTLocation.CoordinateType.GCJ02) {
            // 火星系转84系
            return gcjToWgs(location.getLongitude(), location.getLatitude());
        } else if (type.equals("gcj02") && location.getCoordinateType() == MTLocation.CoordinateType.WGS84) {
            // 84系转火星系
            return wgsToGcj(location.getLongitude(), location.getLatitude());
        }

        return new double[]{location.getLongitude(), location.getLatitude()};
    }

    public static MsiLocation.Mall getMallInfo(MtLocation location) {
        // A Mall is returned even when there are no POIs; its fields then keep their defaults.
        MsiLocation.Mall mall = new MsiLocation.Mall();
        List<POI> poiList = location.getPoiList();
        if (poiList != null) {
            // The loop breaks after its first pass, so only the first POI fills the mall, and its
            // numeric values are stored as strings.
            for (POI poi : poiList) {
                mall.id = String.valueOf(poi.getId());
                mall.idtype = poi.getIdtype();
                mall.name = poi.getName();
                mall.weight = String.valueOf(poi.getWeight());
                mall.type = poi.getTypeCode();
                mall.floor = String.valueOf(poi.getFloor());
                break;
            }
        }
        return mall;
    }
}
