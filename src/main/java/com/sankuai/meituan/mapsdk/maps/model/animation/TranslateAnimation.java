package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Moves a marker from where it stands to a target position.
 */
public class TranslateAnimation extends Animation {
    public LatLng target;

    public TranslateAnimation(LatLng target) {
        this.mType = Animation.AnimationType.TRANSLATE;
        this.target = target;
    }

    public LatLng getTarget() {
        return this.target;
    }
}
