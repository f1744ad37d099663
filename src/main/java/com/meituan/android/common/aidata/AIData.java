package com.meituan.android.common.aidata;

import android.content.Context;

import com.meituan.android.common.aidata.feature.GetFeatureRequest;
import com.meituan.android.common.aidata.feature.IFeatureListener;

import java.util.List;

/**
 * Entry to the on-device data engine. The engine that produces features is not part of this
 * build, so feature requests fail.
 */
public final class AIData {
    private static volatile Context sContext;

    private AIData() {
    }

    /** Keeps the application's context, which the engine's storage opens its databases with. */
    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void getFeature(List<GetFeatureRequest> requests, IFeatureListener listener) {
        if (listener != null) {
            listener.onFailed(new Exception("feature engine not available"));
        }
    }
}
