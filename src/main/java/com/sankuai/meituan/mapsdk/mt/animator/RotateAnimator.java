/*
 * Rotates a marker between two angles taken from a RotateAnimation. The constructor negates both
 * angles before using them as float ends. Each frame re-applies the animation's pivot as the
 * marker anchor and then sets the rotate angle.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;

/**
 * 描述: 旋转动画
 */
public final class RotateAnimator extends BaseMarkerAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RotateAnimator(IMarker marker, Animation animation) {
        super(marker, animation);
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,16774214)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,16774214);
        } else {
            RotateAnimation rotateAnimation = (RotateAnimation) animation;
            float startDegree = rotateAnimation.getFromdegree();
            // Both ends are negated, so a 0 to 90 degree animation runs from 0 to -90 on the
            // marker, and a fraction of 0.5 sets -45.
            startDegree = 0 - startDegree;
            float endDegree = rotateAnimation.getTodegree();
            endDegree = 0 - endDegree;
            setObjectValues(startDegree, endDegree);
        }
    }

    @Override
    public final void applyAnimatedValue(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator},this,changeQuickRedirect,16540731)){
            PatchProxy.accessDispatch(new Object[]{animator},this,changeQuickRedirect,16540731);
        } else {
            RotateAnimation rotateAnimation = (RotateAnimation) animation;
            // The anchor is set on every frame, so it overrides any anchor set on the marker while
            // the animation runs, and it is not restored afterwards.
            marker.setAnchor(rotateAnimation.getPivotx(), rotateAnimation.getPivoty());
            // The unboxing cast relies on the Float ends set in the constructor.
            float degree = (Float) animator.getAnimatedValue();
            marker.setRotateAngle(degree);
        }
    }
}
