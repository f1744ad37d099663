/*
 * Fades a marker between two opacity values. The base class copies timing from the Animation and
 * forwards lifecycle callbacks, this constructor supplies the float end values, and
 * applyAnimatedValue writes each interpolated value to the marker through setAlpha.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * 描述: 透明度渐变动画
 */
public final class AlphaAnimator extends BaseMarkerAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlphaAnimator(IMarker marker, Animation animation) {
        super(marker, animation);
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,10289812)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,10289812);
        } else {
            // The cast assumes an ALPHA-typed animation, which is the only type the factory routes
            // here; any other Animation subclass throws ClassCastException.
            AlphaAnimation alphaAnimation = (AlphaAnimation) animation;
            float fromAlpha = alphaAnimation.getFromAlpha();
            float toAlpha = alphaAnimation.getToAlpha();

            // Float ends make ValueAnimator interpolate floats. For example, 1.0 to 0.0 at
            // fraction 0.25 gives 0.75.
            setObjectValues(fromAlpha, toAlpha);
        }
    }

    @Override
    public final void applyAnimatedValue(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator},this,changeQuickRedirect,15742701)){
            PatchProxy.accessDispatch(new Object[]{animator},this,changeQuickRedirect,15742701);
        } else {
            // The unboxing cast relies on the Float ends set in the constructor.
            float val = (Float) animator.getAnimatedValue();
            marker.setAlpha(val);
        }
    }
}
