/*
 * Turns a cached MtLocation into a GetCacheLocationResponse. toCacheLocationResponse copies speed,
 * accuracy, altitude, provider and timestamps, then calls fillAddressInfo to build the _mt extra
 * block with the address, floor, bearing, AOI, POI, open-city, mall and detail-type data. Latitude
 * and longitude are not set there; callers set them with fillCoordinates for the coordinate system
 * they need.
 */
package com.meituan.msi.location.api;

import android.os.Build;
import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.location.LocationUtils2;
import com.meituan.msi.util.ConfigHolder;

import java.util.List;

public final class CacheLocationHelper {

    public static GetCacheLocationResponse toCacheLocationResponse(MtLocation location) {
        GetCacheLocationResponse response = new GetCacheLocationResponse();
        response.speed = location.getSpeed();
        response.accuracy = location.getAccuracy();
        response.altitude = location.getAltitude();
        // getVerticalAccuracyMeters exists only from API level 26 (Android O), so older devices
        // report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            response.verticalAccuracy = location.getVerticalAccuracyMeters();
        } else {
            response.verticalAccuracy = 0.0f;
        }
        // 水平精度固定返回 0
        response.horizontalAccuracy = 0;
        response.provider = LocationUtils2.getLocationSource(location);
        response._mtGotTimestamp = LocationUtils2.getGotLocationTime(location);
        response.mtTimestamp = LocationUtils2.getTime(location);
        fillAddressInfo(response, location);

        return response;
    }

    /**
     * Overwrites only latitude and longitude, so it can run before or after
     * toCacheLocationResponse.
     */
    public static void fillCoordinates(GetCacheLocationResponse response, String coordinateSystem,
                                MtLocation location) {
        double[] coordinate = LocationUtils2.convertCoordinate(coordinateSystem, location);
        // [lng, lat]
        response.latitude = coordinate[1];
        response.longitude = coordinate[0];
    }

    // 填充地址信息
    private static void fillAddressInfo(GetCacheLocationResponse response, MtLocation location) {
        // 地址数据
        response._mt = new GetCacheLocationResponse.LocationExtra();

        // _mt is created before this check, so a null location still yields a non-null but empty
        // extra block.
        if (location == null) {
            MsiLogger.log("geo info is null");
            return;
        }

        response._mt.adcode = LocationUtils2.getAdcode(location);

        MTAddress mtAddress = null;
        // The config flag picks the address source: the getMtAddress accessor, or the "mtaddress"
        // entry in the extras bundle. If the extras bundle is null, or holds no such entry, every
        // address field below stays unset.
        if (ConfigHolder.getConfig().isGetNewGeoLocation) {
            mtAddress = location.getMtAddress();
        } else {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                mtAddress = (MTAddress) bundle.get("mtaddress");
            }
        }

        if (mtAddress != null) {
            response._mt.country = mtAddress.getCountry();
            response._mt.city = mtAddress.getCity();
            response._mt.province = mtAddress.getProvince();
            response._mt.district = mtAddress.getDistrict();
            response._mt.detail = mtAddress.getDetail();
            response._mt.towncode = mtAddress.getTownCode();
            // The same town code is written under both towncode and townCode, so readers of either
            // field get the same value.
            response._mt.townCode = mtAddress.getTownCode();
            response._mt.township = mtAddress.getTownShip();
            response._mt.simpleDistrict = mtAddress.getSimpleDistrict();
            response._mt.formattedDetail = mtAddress.getFormattedDetail();
            response._mt.formattedDetailType = mtAddress.getFormattedDetailType();
            response._mt.formattedDetailId = mtAddress.getFormattedDetailId();
        }

        response._mt.floor = LocationUtils2.getFloor(location);
        response._mt.direction = location.getBearing();

        response._mt.aois = LocationUtils2.getAoiInfos(location);

        // 点信息
        List<MsiLocation.PoiInfo> poiList = LocationUtils2.getPoiInfos(location);
        // indoors is built from the same list stored in pois, so the joined ids always match the
        // POI entries.
        response._mt.indoors = LocationUtils2.joinPoiIds(poiList);
        response._mt.pois = poiList;

        // 开放城市
        response._mt.openCity = LocationUtils2.getOpenCityInfo(location);

        // 商场信息
        response._mt.mall = LocationUtils2.getMallInfo(location);

        // 详细地址类型
        response._mt.detailTypeName = LocationUtils2.getAddressDetailType(location);
    }
}
