package com.meituan.android.common.aidata.ai.mlmodel.predictor;

import org.json.JSONObject;

/**
 * Hears the result of a model prediction: the model's name, version and output as JSON, or the
 * failure.
 */
public interface IPredictionJsonListener {
    void onSuccess(JSONObject jsonObject);

    void onFailed(Exception e);
}
