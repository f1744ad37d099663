package com.meituan.android.common.aidata.feature;

import com.meituan.android.common.aidata.entity.FeatureResult;

/**
 * Hears the answer to a feature request.
 */
public interface IFeatureListener {
    void onSuccess(FeatureResult featureResult);

    void onFailed(Exception e);
}
