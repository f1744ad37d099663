/*
 * Moves a marker in a straight line of latitude and longitude from its current position to a
 * target. The constructor takes the start from the marker's position and the end from the
 * TranslateAnimation, and installs PositionEvaluator so the animated value is a LatLng. Each frame
 * sets that LatLng as the marker's position.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

/**
 * 描述: 平移动画
 */
public final class TranslateAnimator extends BaseMarkerAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TranslateAnimator(IMarker marker, Animation animation) {
        super(marker, animation);
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,1079418)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,1079418);
        } else {
            // The start is read at construction, not at start. If the marker moves before start,
            // the first frame puts it back at that earlier position.
            setObjectValues(marker.getPosition(), ((TranslateAnimation) animation).getTarget());
            // ValueAnimator has no built-in way to interpolate LatLng object values, so this
            // evaluator must be installed before the animator starts.
            setEvaluator(new PositionEvaluator());
        }
    }

    @Override
    public final void applyAnimatedValue(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator},this,changeQuickRedirect,7104037)){
            PatchProxy.accessDispatch(new Object[]{animator},this,changeQuickRedirect,7104037);
        } else {
            // The cast relies on PositionEvaluator, which always returns a LatLng.
            LatLng targetLatLng = (LatLng) animator.getAnimatedValue();
            marker.setPosition(targetLatLng);
        }
    }

    /**
     * Linearly interpolates latitude and longitude between two positions.
     */
    public static final class PositionEvaluator implements TypeEvaluator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only the enclosing class can create instances; the evaluator holds no state.
         */
        private PositionEvaluator() {}

        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (LatLng) startValue, (LatLng) endValue);
        }

        private LatLng interpolate(float fraction, LatLng start, LatLng end) {
            if (PatchProxy.isSupport(new Object[]{fraction,start,end},this,changeQuickRedirect,4467570)){
                return (LatLng) PatchProxy.accessDispatch(new Object[]{fraction,start,end},this,changeQuickRedirect,4467570);
            } else {
                // Each coordinate is blended linearly. From (10, 20) to (12, 16) at fraction 0.25,
                // latitude is 10 + 2 × 0.25 = 10.5 and longitude is 20 − 4 × 0.25 = 19. Longitude
                // is not wrapped, so going from 179 to -179 passes through 0, and interpolators
                // that overshoot give points beyond the ends.
                double latitude = start.latitude + (end.latitude - start.latitude) * fraction;
                double longitude = start.longitude + (end.longitude - start.longitude) * fraction;
                return new LatLng(latitude, longitude);
            }
        }
    }
}
