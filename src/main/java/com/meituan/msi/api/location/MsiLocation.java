/*
 * Mutable holder for one location fix: coordinates, accuracy and timing, address parts, nearby
 * AOIs and POIs, the open city, a mall, indoor data and status codes. All fields are public and
 * set directly by callers, and LocationChangeEvent reads them to build its payload. The
 * constructor only sets floor, so every other field starts at Java's default of zero or null.
 */
package com.meituan.msi.api.location;

import android.os.Parcelable;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MsiLocation {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long time;
    public String coordType;
    public double longitude;
    public double latitude;
    public float speed;
    public float accuracy;
    public double altitude;
    public float verticalAccuracy;
    /**
     * 国家
     */
    public String country;
    /**
     * 省份
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 区
     */
    public String district;
    /**
     * 乡镇
     */
    public String township;
    public String detail;

    public String adcode;

    public String businessId;

    public long locationUseTime;

    public String fromWhere;

    public String originFrom;

    /**
     * May stay null, in which case LocationChangeEvent leaves its own aois null instead of
     * creating an empty list.
     */
    public List<AoiInfo> aois;

    @MsiSupport
    public static class AoiInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public String type;
        public String name;
        public double distance;
        public String location;

    }

    /**
     * A null value is carried through to the event the same way as aois.
     */
    public List<PoiInfo> pois;

    @MsiSupport
    public static class PoiInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public String type;
        public String name;
        public String pName;
        public String pId;
        public String pMtId;
        public String pNewTypeName;
        public String pDpId;
        public double distance;
        public String location;

    }

    /**
     * LocationChangeEvent copies this field by field into a new OpenCity, whereas mall is passed
     * on as the same object.
     */
    public OpenCity openCity;

    @MsiSupport
    public static class OpenCity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String dpPinyin;
        public long originCityId;
        public String dpName;
        public String name;
        public String dpDistrictId;
        public long mtId;
        public long dpId;
        public long frontAreaId;
        public String frontAreaName;
        public String pinyin;
        public long districtId;
        public String mtLevel;

    }

    public String sourceType;
    public int type;
    public String sceneToken;
    public String detailTypeName;

    public Mall mall;

    @MsiSupport
    public static class Mall {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public String idtype;
        public String name;
        public String type;
        public String weight;
        public String floor;

    }

    /**
     * Starts at -1000 from the constructor rather than 0, so a floor that was never set differs
     * from a real floor 0.
     */
    public int floor;

    public float direction;

    public String formattedDetailType;
    public String formattedDetail;

    public long elapsedTime;

    public String provider;

    public String simpleDistrict;

    public int statusCode;

    public List<Parcelable> wifiInfo;

    /**
     * LocationChangeEvent writes this single value into both its townCode and its towncode fields.
     */
    public String townCode;
    public String indoorType;
    public double indoorScore;
    public float horizontalAccuracy;
    public long mtTimestamp;
    public long mtGotTimestamp;
    public String indoors;
    public String formattedDetailId;
    public int errorCode;
    public String locationSource;
    public long gotLocationTime;
    /**
     * The ids of pois, joined as LocationUtils2.joinPoiIds joins them.
     */
    public String poiIds;


    /**
     * Sets floor to -1000. The PatchProxy branch returns before that, which leaves floor at 0.
     */
    public MsiLocation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1524939)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1524939);
            return;
        }
        floor = -1000;
    }
}
