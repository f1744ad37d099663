/*
 * Scales a marker between two factors taken from a ScaleAnimation's X values, applying each
 * interpolated value through setScale on every frame.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;

/**
 * 描述: 缩放动画
 */
public final class ScaleAnimator extends BaseMarkerAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScaleAnimator(IMarker marker, Animation animation) {
        super(marker, animation);
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,7761580)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,7761580);
        } else {
            // The cast assumes a SCALE-typed animation, the only type the factory routes here; any
            // other subclass throws ClassCastException.
            ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
            // only the X scale is animated and applied uniformly
            float fromX = scaleAnimation.getFromX();
            float toX = scaleAnimation.getToX();
            // Float ends give a Float animated value. For example, 1.0 to 2.0 at fraction 0.5 sets
            // scale 1.5.
            setObjectValues(fromX, toX);
        }
    }

    @Override
    public final void applyAnimatedValue(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator},this,changeQuickRedirect,9401462)){
            PatchProxy.accessDispatch(new Object[]{animator},this,changeQuickRedirect,9401462);
        } else {
            // The unboxing cast relies on the Float ends set in the constructor.
            float val = (Float) animator.getAnimatedValue();
            marker.setScale(val);
        }
    }
}
