package com.meituan.msi.provider;

/**
 * How a location loader locates: who asks (token, business, page), the coordinate system of the
 * answer, which extra information to fill, and the locating engine's timings.
 */
public class LocationParams {

    /**
     * location_api: the answer is converted to the coordinate type the API call asked for.
     */
    public enum CoordinateSystem {
        location_api
    }

    /**
     * normal: one request with the timings below; timer: repeated updates.
     */
    public enum Strategy {
        normal,
        timer
    }

    /**
     * The loader a location loader creator makes: normal (one fix), timer (repeated fixes),
     * instant_forground (repeated fixes while in front) and instant_background (repeated fixes,
     * the loader also handed over to be stopped).
     */
    public enum Mode {
        normal,
        timer,
        instant_forground,
        instant_background
    }

    public String token;
    public String sceneToken;
    public String businessId;
    public String bizId;
    public String pageId;

    public CoordinateSystem coordSystem = CoordinateSystem.location_api;
    public CoordinateSystem coordinateSystem = CoordinateSystem.location_api;
    public Strategy strategy = Strategy.normal;
    public Mode mode = Mode.normal;

    public String locationMode;
    public int locationTimeout;
    public int deliverInterval;
    public int cacheValidTime;
    public boolean gpsMinDataTakeEffect;
    public int gpsMinTime;
    public int gpsMinDistance;
    public int gpsFixFirstWait;

    public boolean needGeoInfo;
    public boolean needPoiInfo;
    public boolean needExtras;
    public boolean needIndoorInfo;
    public boolean needAddressInfo;

    public long minTimeInterval;
    public float minDistanceInterval;
    public long timeout;

    public String locationMode() {
        return locationMode;
    }

    public int locationTimeout() {
        return locationTimeout;
    }

    public int deliverInterval() {
        return deliverInterval;
    }

    public int cacheValidTime() {
        return cacheValidTime;
    }

    public boolean gpsMinDataTakeEffect() {
        return gpsMinDataTakeEffect;
    }

    public int gpsMinTime() {
        return gpsMinTime;
    }

    public int gpsMinDistance() {
        return gpsMinDistance;
    }

    public int gpsFixFirstWait() {
        return gpsFixFirstWait;
    }

    public boolean needGeoInfo() {
        return needGeoInfo;
    }

    public boolean needPoiInfo() {
        return needPoiInfo;
    }

    public boolean needExtras() {
        return needExtras;
    }

    public boolean needIndoorInfo() {
        return needIndoorInfo;
    }

    public boolean needAddressInfo() {
        return needAddressInfo;
    }

    public long getMinTimeInterval() {
        return minTimeInterval;
    }

    public float getMinDistanceInterval() {
        return minDistanceInterval;
    }

    public long getTimeout() {
        return timeout;
    }
}
