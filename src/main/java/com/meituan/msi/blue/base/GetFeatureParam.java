package com.meituan.msi.blue.base;

import java.util.List;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getFeature's request: the feature configs to compute and the out-params per feature (jsFeatureParam).
 */
@MsiSupport
public class GetFeatureParam {
    public List<Object> configList;
    public Object jsFeatureParam;
}
