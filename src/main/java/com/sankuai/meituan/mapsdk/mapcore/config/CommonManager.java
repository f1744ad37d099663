package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.MapsInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the map services' request managers: completes a request's query parameters and gives
 * the headers that every map service request carries.
 */
public class CommonManager {

    /**
     * Drops the parameters that have no value, so that they are not sent as empty.
     */
    public static void preInject(Context context, Map<String, String> params) {
        if (params == null) {
            return;
        }
        params.values().removeIf(TextUtils::isEmpty);
    }

    /**
     * The headers of a map service request: the calling app's package and the device's uuid.
     */
    public static Map<String, String> addHeaders(Context context, Map<String, String> params) {
        Map<String, String> headers = new HashMap<>();
        Context ctx = context != null ? context : MapsInitializer.getContext();
        if (ctx != null) {
            headers.put("packageName", ctx.getPackageName());
        }
        String uuid = MapsInitializer.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            headers.put("uuid", uuid);
        }
        return headers;
    }
}
