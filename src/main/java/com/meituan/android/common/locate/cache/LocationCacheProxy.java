package com.meituan.android.common.locate.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.MtLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last known location: kept in memory and, as JSON (provider, latitude, longitude, time), in
 * a preferences file so that a new process can start from it.
 */
public final class LocationCacheProxy {
    private static final String PREFS = "locate_cache";
    private static final String KEY_LOCATION = "last_location";
    private static final LocationCacheProxy INSTANCE = new LocationCacheProxy();

    private static volatile Context appContext;
    private volatile MtLocation memCache;

    private LocationCacheProxy() {
    }

    public static LocationCacheProxy getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Whether reads go through this cache (rather than the plain fetcher). */
    public boolean isHornEnabled() {
        return true;
    }

    /** Whether a cached location is handed out only while the location permission is granted. */
    public boolean isPermissionCheck() {
        return true;
    }

    public MtLocation getMemCache(String businessId) {
        return memCache;
    }

    public MtLocation getCache(String businessId) {
        return memCache;
    }

    public void clearMemCache() {
        memCache = null;
    }

    /**
     * A new fix becomes the memory cache and is stored for the next process.
     */
    public void updateCache(Context context, MtLocation location) {
        if (location == null) {
            return;
        }
        memCache = location;
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("provider", location.getProvider());
            object.put("latitude", location.getLatitude());
            object.put("longitude", location.getLongitude());
            object.put("time", location.getTime());
            ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LOCATION, object.toString()).apply();
        } catch (JSONException e) {
            // a coordinate that JSON cannot hold (NaN) is kept in memory only
        }
    }

    public MtLocation getLatestCache(Context context) {
        updateMemCacheFromLocal(context);
        return memCache;
    }

    public void updateMemCacheFromLocal(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_LOCATION, null);
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            MtLocation location = new MtLocation(object.optString("provider", "cache"));
            location.setLatitude(object.getDouble("latitude"));
            location.setLongitude(object.getDouble("longitude"));
            location.setTime(object.optLong("time"));
            memCache = location;
        } catch (JSONException e) {
            prefs.edit().remove(KEY_LOCATION).apply();
        }
    }

    /**
     * The location a timed lookup ends with; the timing marks (from, cache and store query times)
     * describe how it was found.
     */
    public MtLocation getLastCache(String businessId, Context context, MtLocation location, String from, String fromCacheQueryRun,
                                   String fromStoreQueryRun, String fromStoreQueryOut, String queryTime) {
        return location;
    }
}
