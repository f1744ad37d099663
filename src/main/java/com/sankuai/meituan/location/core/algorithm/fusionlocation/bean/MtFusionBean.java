package com.sankuai.meituan.location.core.algorithm.fusionlocation.bean;

import com.sankuai.meituan.location.core.InnerMTLocation;

/**
 * The last input point of the fusion and the point it produced, so that the same input handed in
 * again is answered without running the pipeline twice.
 */
public class MtFusionBean {
    public InnerMTLocation originalLocation;
    public InnerMTLocation fusionLocation;

    public void init(InnerMTLocation location) {
        originalLocation = location;
        fusionLocation = null;
    }

    public void clear() {
        originalLocation = null;
        fusionLocation = null;
    }
}
