package com.meituan.android.common.locate.repo.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parts of a network locate request that are not radio signals: the device and app ("uuid",
 * "model", "os_version", "app", "carrier", "nettype", "auto_loc": 1 for an automatic locate), the
 * location to be reverse geocoded ("location": lat, lng, acc, time) and what the answer should hold
 * ("response": the city asked for, with an address).
 */
public final class GearsRequestBody {
    public static volatile int autoLoc;

    private static volatile Context sContext;

    private GearsRequestBody() {
    }

    public static void initTelephony(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void addDeviceInfoForLocate(JSONObject request) throws JSONException {
        SharedPreferences sp = ConfigCenter.getSharePreference();
        request.put("uuid", sp == null ? "" : sp.getString("uuid", ""));
        request.put("model", Build.MODEL);
        request.put("os_version", Build.VERSION.RELEASE);
        request.put("auto_loc", autoLoc);
        Context context = sContext;
        if (context != null) {
            request.put("app", context.getPackageName());
            request.put("nettype", LocationUtils.getNetworkType(context));
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                request.put("carrier", manager.getNetworkOperatorName());
            }
        }
    }

    public static void addLocationInfoForLocate(JSONObject request, Location location) throws JSONException {
        if (!LocationUtils.isValidLatLon(location)) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("lat", location.getLatitude());
        json.put("lng", location.getLongitude());
        json.put("acc", location.getAccuracy());
        json.put("time", location.getTime());
        request.put("location", json);
    }

    public static void addResponseSupplement(JSONObject request, int cityId) {
        try {
            JSONObject response = new JSONObject();
            response.put("cityid", cityId);
            response.put("need_address", 1);
            request.put("response", response);
        } catch (JSONException e) {
            LogUtils.log(e);
        }
    }
}
