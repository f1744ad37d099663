package com.meituan.android.common.locate.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.offline.Geohash;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The areas the device was located in: each network location's 6-character geohash (of its WGS-84
 * point, the "gpslat"/"gpslng" extras, else its own coordinates) is kept in the SDK's state, the
 * last twenty distinct ones, newest last, for the offline data.
 */
public final class GeoController {
    public static final String KEY_GEOHASHES = "gears_geohashes";
    private static final int MAX_GEOHASHES = 20;

    private GeoController() {
    }

    public static void addGeoHashFromGears(Context context, Location location) {
        if (!LocationUtils.isValidLatLon(location)) {
            return;
        }
        SharedPreferences sp = ConfigCenter.getSharePreference();
        if (sp == null) {
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        Bundle extras = location.getExtras();
        if (extras != null && extras.containsKey("gpslat") && extras.containsKey("gpslng")) {
            lat = extras.getDouble("gpslat");
            lng = extras.getDouble("gpslng");
        }
        String geohash = Geohash.from(lat, lng, 6).toBase32String();
        synchronized (GeoController.class) {
            List<String> hashes = getGeoHashes();
            hashes.remove(geohash);
            hashes.add(geohash);
            while (hashes.size() > MAX_GEOHASHES) {
                hashes.remove(0);
            }
            sp.edit().putString(KEY_GEOHASHES, TextUtils.join(",", hashes)).apply();
        }
    }

    /** The geohashes kept, oldest first. */
    public static List<String> getGeoHashes() {
        SharedPreferences sp = ConfigCenter.getSharePreference();
        String stored = sp == null ? "" : sp.getString(KEY_GEOHASHES, "");
        List<String> hashes = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            hashes.addAll(Arrays.asList(stored.split(",")));
        }
        return hashes;
    }
}
