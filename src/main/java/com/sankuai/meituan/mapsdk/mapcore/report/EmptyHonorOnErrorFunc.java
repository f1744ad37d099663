package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * The map engine's performance reports (a lost name): the time a map took to draw its first
 * frame, with whether that was slow and whether the engine was reused, filed in the Babel log
 * under "mapsdk_first_frame" with the value in milliseconds.
 */
public final class EmptyHonorOnErrorFunc {

    public static final String TAG = "mapsdk_first_frame";

    private EmptyHonorOnErrorFunc() {
    }

    public static void reportFirstFrame(Context context, Platform platform, String mapKey, String message,
                                        boolean slow, boolean reused, int totalConsumeTime) {
        Map<String, Object> options = new HashMap<>();
        options.put("platform", String.valueOf(platform));
        options.put("key", mapKey);
        options.put("slow", slow);
        options.put("reuse", reused);
        if (context != null) {
            options.put("packageName", context.getPackageName());
        }
        BabelModel model = new BabelModel.Builder().tag(TAG).log(message).options(options).build();
        model.value = (double) totalConsumeTime;
        BabelLogger.report(model);
    }
}
