package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Several animations played together on one marker; when the set shares its interpolator, the
 * children run with the set's interpolator instead of their own (flag bit 1).
 */
public class AnimationSet extends Animation {
    public final boolean shareInterpolator;
    public final List<Animation> animationList = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.mType = Animation.AnimationType.SET;
        this.shareInterpolator = shareInterpolator;
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }

    public int getFlag() {
        return shareInterpolator ? 1 : 0;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animationList.add(animation);
        }
    }

    public List<Animation> getAnimationList() {
        return animationList;
    }
}
