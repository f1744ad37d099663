/*
 * Extends the platform Location with the SDK's own fields, each a plain holder with a getter and
 * setter. The constructors decide what carries over. The copy constructor brings the SDK fields
 * only from another MtLocation, and the status constructor keeps them at their defaults. The
 * MTLocation constructor copies position, motion, time and status one by one. Fields that no
 * constructor or setter touches keep the starting values declared below.
 */
package com.meituan.android.common.locate;

import android.location.Location;

import com.meituan.android.common.locate.model.AOI;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTFloorInfo;
import com.meituan.android.common.locate.model.OpenCity;
import com.meituan.android.common.locate.model.POI;

import java.util.ArrayList;

/**
 * A location as the locate SDK hands it out: a platform Location with the SDK's status code
 * (0 for a fix; other codes tell why there is none), where the fix came from (from: gps, network, db,
 * ...), its coordinate type (0 WGS-84, 1 GCJ-02), indoor reading, and the address, areas, pois, floor
 * and open city that reverse geocoding adds.
 */
public class MtLocation extends Location {

    /**
     * Stays 0, the fix code, in each constructor that takes no status and copies none.
     */
    private int statusCode;
    /**
     * A location built from a provider name or a plain Location reports from "" and source
     * "unknown" until the setters change them; MasterLocator sets both for each device fix.
     */
    private String from = "";
    private String source = "unknown";
    private String extraInfo;
    private MTAddress mtAddress;
    private ArrayList<AOI> aoiList;
    private ArrayList<POI> poiList;
    private MTFloorInfo floorInfo;
    private OpenCity openCity;
    private String traceId;
    private int locationScene;
    /**
     * Defaults to 0, which the class comment reads as WGS-84, so a location whose type is never
     * set counts as WGS-84.
     */
    private int coordinateType;
    private int gpsQuality;
    /**
     * -1 and 0.5 are the starting values every constructor leaves in place, unless copyFields
     * brings in another MtLocation's.
     */
    private int indoorType = -1;
    private double indoorScore = 0.5;

    public MtLocation(String provider) {
        super(provider);
    }

    public MtLocation(String provider, int statusCode) {
        super(provider);
        this.statusCode = statusCode;
    }

    /**
     * The platform fields are copied from any Location, but the SDK fields only when the source is
     * an MtLocation; from a plain Location they keep their defaults.
     */
    public MtLocation(Location location) {
        super(location);
        if (location instanceof MtLocation) {
            MtLocation other = (MtLocation) location;
            this.statusCode = other.statusCode;
            // The copy shares references, so the lists, address, floor and city objects are the
            // same objects in both locations.
            copyFields(other);
        }
    }

    /**
     * The location SDK's answer (MTLocation) as a locate-SDK location: its provider, position,
     * accuracy, bearing, speed, time and status (0 for success, else the status' value).
     */
    public MtLocation(com.sankuai.meituan.location.api.MTLocation location) {
        // Only provider, position, accuracy, altitude, bearing, speed, time and status are taken;
        // from, source, coordinate type and the other SDK fields keep their defaults.
        super(location.getProvider());
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
        setAccuracy(location.getAccuracy());
        setAltitude(location.getAltitude());
        setBearing(location.getBearing());
        setSpeed(location.getSpeed());
        // The SDK timestamp becomes the Location time that getTime returns.
        setTime(location.getTimestamp());
        this.statusCode = location.getStatusCode().getValue();
    }

    /**
     * Unlike MtLocation(Location), this never copies SDK fields, even from an MtLocation. Only the
     * platform fields and the given code are kept, so callers such as MasterLocator set from,
     * source and coordinate type afterwards.
     */
    public MtLocation(Location location, int statusCode) {
        super(location);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public MTAddress getMtAddress() {
        return mtAddress;
    }

    public void setMtAddress(MTAddress mtAddress) {
        this.mtAddress = mtAddress;
    }

    public ArrayList<AOI> getAoiList() {
        return aoiList;
    }

    public void setAoiList(ArrayList<AOI> aoiList) {
        this.aoiList = aoiList;
    }

    public ArrayList<POI> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<POI> poiList) {
        this.poiList = poiList;
    }

    public MTFloorInfo getMTFloorInfo() {
        return floorInfo;
    }

    public void setMTFloorInfo(MTFloorInfo floorInfo) {
        this.floorInfo = floorInfo;
    }

    public OpenCity getOpenCity() {
        return openCity;
    }

    public void setOpenCity(OpenCity openCity) {
        this.openCity = openCity;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getLocationScene() {
        return locationScene;
    }

    public void setLocationScene(int locationScene) {
        this.locationScene = locationScene;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getGpsQuality() {
        return gpsQuality;
    }

    public void setGpsQuality(int gpsQuality) {
        this.gpsQuality = gpsQuality;
    }

    public int getIndoorType() {
        return indoorType;
    }

    public void setIndoorType(int indoorType) {
        this.indoorType = indoorType;
    }

    public double getIndoorScore() {
        return indoorScore;
    }

    public void setIndoorScore(double indoorScore) {
        this.indoorScore = indoorScore;
    }

    /**
     * Copies every SDK field except statusCode, which the copy constructor assigns just before
     * calling this.
     */
    private void copyFields(MtLocation other) {
        from = other.from;
        source = other.source;
        extraInfo = other.extraInfo;
        mtAddress = other.mtAddress;
        aoiList = other.aoiList;
        poiList = other.poiList;
        floorInfo = other.floorInfo;
        openCity = other.openCity;
        traceId = other.traceId;
        locationScene = other.locationScene;
        coordinateType = other.coordinateType;
        gpsQuality = other.gpsQuality;
        indoorType = other.indoorType;
        indoorScore = other.indoorScore;
    }
}
