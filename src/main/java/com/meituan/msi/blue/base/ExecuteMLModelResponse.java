package com.meituan.msi.blue.base;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

/**
 * executeMLModel's answer: the model's prediction.
 */
@MsiSupport
public class ExecuteMLModelResponse {
    public JsonObject modelResult;
}
