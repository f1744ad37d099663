package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The map's use of its controls, as the Babel log records it: a map whose scale control was
 * turned off, under "mapsdk_scale_disabled" with the map key.
 */
public final class MapReporter {

    public static final String TAG_SCALE_DISABLED = "mapsdk_scale_disabled";

    private MapReporter() {
    }

    public static void reportScaleDisabled(Context context, String mapKey) {
        Map<String, Object> options = new HashMap<>();
        options.put("key", mapKey);
        if (context != null) {
            options.put("packageName", context.getPackageName());
        }
        BabelModel model = new BabelModel.Builder().tag(TAG_SCALE_DISABLED).log("scale disabled").options(options).build();
        model.value = 1.0;
        BabelLogger.report(model);
    }
}
