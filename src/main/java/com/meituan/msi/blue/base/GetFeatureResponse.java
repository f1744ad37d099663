package com.meituan.msi.blue.base;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

/**
 * getFeature's answer: the computed features.
 */
@MsiSupport
public class GetFeatureResponse {
    public JsonObject featureResult;
}
