package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;

/**
 * Shows an element's icons one after another, the whole sequence once per duration.
 */
public class FrameAnimation extends Animation {
    public BitmapDescriptor[] frameIcons;

    public FrameAnimation(BitmapDescriptor[] frameIcons) {
        this.mType = Animation.AnimationType.FRAME;
        this.frameIcons = frameIcons;
    }

    public BitmapDescriptor[] getFrameIcons() {
        return this.frameIcons;
    }
}
