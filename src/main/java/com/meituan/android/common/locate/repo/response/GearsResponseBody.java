package com.meituan.android.common.locate.repo.response;

import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.repo.request.GearsRequestHeader;
import com.meituan.android.common.locate.track.SmoothLocModel;
import com.meituan.android.common.locate.track.TrackSmoothManager;
import com.meituan.android.common.locate.track.remote.TrackHandle;
import com.meituan.android.common.locate.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the location server's answer to a network locate request into the location: the point
 * ("location": lat, lng (GCJ-02), acc, and the WGS-84 gpslat/gpslng), its address ("address":
 * country, province, city, district, detail, adcode) and the server's time ("realtime", ms). A
 * located result is smoothed by the host's track handle where one is set.
 */
public class GearsResponseBody {

    public void parseLocation(Location location, JSONObject json) throws JSONException {
        location.setLatitude(json.getDouble("lat"));
        location.setLongitude(json.getDouble("lng"));
        location.setAccuracy((float) json.optDouble("acc", 0));
        location.setTime(System.currentTimeMillis());
        Bundle extras = extras(location);
        if (json.has("gpslat") && json.has("gpslng")) {
            extras.putDouble("gpslat", json.getDouble("gpslat"));
            extras.putDouble("gpslng", json.getDouble("gpslng"));
        }
        extras.putString("fromWhere", json.optString("from", "gears"));
        extras.putString("reqId", GearsRequestHeader.reqId);
    }

    public void parseGeoInfos(Location location, JSONObject data) {
        if (location == null || data == null) {
            return;
        }
        JSONObject address = data.optJSONObject("address");
        if (address == null) {
            return;
        }
        Bundle extras = extras(location);
        for (String key : new String[]{"country", "province", "city", "district", "detail", "adcode"}) {
            if (address.has(key)) {
                extras.putString(key, address.optString(key));
            }
        }
    }

    public void parseRealTime(Location location, JSONObject data) {
        if (location != null && data != null && data.has("realtime")) {
            extras(location).putLong("realtime", data.optLong("realtime"));
        }
    }

    /** Smooths the located result through the host's track handle, when one is set. */
    public void trackSmooth(Location location) {
        TrackHandle handle = TrackSmoothManager.getInstance().getTrackHandle();
        if (handle == null || !LocationUtils.isValidLatLon(location)) {
            return;
        }
        SmoothLocModel smooth = handle.getSmoothLoc(new MtLocation(location));
        if (smooth != null) {
            location.setLatitude(smooth.latitude);
            location.setLongitude(smooth.longitude);
            location.setBearing(smooth.bearing);
        }
    }

    /** The location's own extras (setExtras keeps a copy, so a new bundle is read back). */
    private static Bundle extras(Location location) {
        if (location.getExtras() == null) {
            location.setExtras(new Bundle());
        }
        return location.getExtras();
    }
}
