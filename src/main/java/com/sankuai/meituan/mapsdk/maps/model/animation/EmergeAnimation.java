package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Grows a polyline from one of its ends, the target, to the other.
 */
public class EmergeAnimation extends Animation {
    public LatLng target;

    public EmergeAnimation(LatLng target) {
        this.mType = Animation.AnimationType.EMERGE;
        this.target = target;
    }

    public LatLng getTarget() {
        return this.target;
    }
}
