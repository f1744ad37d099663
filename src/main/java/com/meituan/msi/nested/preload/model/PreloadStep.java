/*
 * Pairs a step name with its sub-bundle list from the remote preload config; the fields are public
 * and mutable, so the getters are not the only access.
 */
package com.meituan.msi.nested.preload.model;

import com.meituan.msi.util.NestedPagePreloadHornConfig;

import java.util.List;

/**
 * 预加载类型
 */
public final class PreloadStep {
    public String step;
    public List<NestedPagePreloadHornConfig.SubBundleData> subBundleList;

    public PreloadStep(String step, List<NestedPagePreloadHornConfig.SubBundleData> subBundleList) {
        this.step = step;
        this.subBundleList = subBundleList;
    }

    public final String getStep() {
        return step;
    }

    public final List<NestedPagePreloadHornConfig.SubBundleData> getSubBundleList() {
        return subBundleList;
    }
}
