/*
 * Declares the location manager contract. It covers setup with a Context, identity setup (auth
 * key, per-channel UUID and user ID, language) and one-off or last-known lookups by action or
 * provider. It also covers continuous or single updates sent to a listener with a given Looper,
 * removal of that listener, distance and coordinate conversion, and location fingerprint strings.
 */
package com.sankuai.meituan.location.core.interfaces;

import android.content.Context;
import android.os.Looper;

import com.sankuai.meituan.location.api.Coordinate;
import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationRequest;

import java.util.Map;

public interface IMTLocationManager {
    void init(Context context);

    void setAuthKey(String authKey);

    void setUUID(LocationConstants.CHANNEL channel, String uuid);

    void setUserID(LocationConstants.CHANNEL channel, String userID);

    MTLocation getMTLocation(String action);

    void setLanguage(String language);

    /**
     * Returns a long, so any fractional part of the distance is not carried; the unit is decided
     * by the implementation.
     */
    long distance(double latitude1, double longitude1, double latitude2,
                  double longitude2);

	String locationFingerprint(String locationType,
	                           boolean isReboot);

	/**
	 * Same as the two-argument form plus a string map of extra parameters.
	 */
	String locationFingerprint(String locationType,
	                           boolean isReboot, Map<String, String> paramters);

    void requestMTLocationUpdates(MTLocationRequest request,
                                  MTLocationListener listener, Looper looper);

    void requestSingleMTLocationUpdate(final MTLocationRequest request, final MTLocationListener listener, final Looper looper);

    MTLocation getLastMTorSystemLocation(String provider);

    void removeMTLocationUpdates(MTLocationListener listener);

    Coordinate coordinateConvert(double lat, double lng,
                                 MTLocation.CoordinateType coordinateType);

}
