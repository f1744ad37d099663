package com.meituan.android.common.aidata;

import com.meituan.android.common.aidata.feature.GetFeatureRequest;
import com.meituan.android.common.aidata.feature.IFeatureListener;

import java.util.List;

/**
 * Entry to the on-device data engine. The engine that produces features is not part of this
 * build, so feature requests fail.
 */
public final class AIData {
    private AIData() {
    }

    public static void getFeature(List<GetFeatureRequest> requests, IFeatureListener listener) {
        if (listener != null) {
            listener.onFailed(new Exception("feature engine not available"));
        }
    }
}
