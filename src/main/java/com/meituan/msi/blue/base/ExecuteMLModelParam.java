package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * executeMLModel's request: the model bundle to run, the page's own feature values (outFeature) and the out-params per feature (jsFeatureParam).
 */
@MsiSupport
public class ExecuteMLModelParam {
    public String bundleName;
    public Object outFeature;
    public Object jsFeatureParam;
}
