/*
 * Grows a polyline along its length from one of its ends. The constructor copies timing from the
 * EmergeAnimation and adds listeners. It then compares the animation's target with the first and
 * last points to pick a direction, and animates a float from 0 to that direction. Each update
 * passes the value to the polyline's display part, shows its text only at exactly 1, and then
 * notifies the animation's listener.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;
import com.sankuai.meituan.mapsdk.mt.overlay.MTPolyline;

/**
 * 描述: 折线生长动画
 */
public final class PolylineEmergeAnimator extends ValueAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmergeAnimation emergeAnimation;
    /**
     * Set once in the constructor: 1 when the target equals the first point, -1 when it equals the
     * last point, and 0 otherwise. It also serves as the animation's end value.
     */
    public float direction = 0;
    public IPolyline polyline;

    public PolylineEmergeAnimator(IPolyline polyline, EmergeAnimation emergeAnimation) {
        if (PatchProxy.isSupport(new Object[]{polyline,emergeAnimation},this,changeQuickRedirect,6147108)){
            PatchProxy.accessDispatch(new Object[]{polyline,emergeAnimation},this,changeQuickRedirect,6147108);
        } else {
            this.polyline = polyline;
            this.emergeAnimation = emergeAnimation;
            setDuration(emergeAnimation.getDuration());
            setRepeatCount(emergeAnimation.getRepeatCount());
            setInterpolator(emergeAnimation.getInterpolator());
            setRepeatMode(emergeAnimation.getRepeatMode() == Animation.RepeatMode.RESTART ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

            addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (emergeAnimation.getAnimationListener() != null) {
                        emergeAnimation.getAnimationListener().onAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (emergeAnimation.getAnimationListener() != null) {
                        emergeAnimation.getAnimationListener().onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (emergeAnimation.getAnimationListener() != null) {
                        emergeAnimation.getAnimationListener().onAnimationCancel(animator);
                    }
                }
            });

            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The update listener is registered before direction is computed, but it reads
                    // the field at update time, after the constructor has finished. When direction
                    // is 0 the polyline is left untouched and only the user listener is called.
                    if (direction != 0 && polyline != null) {
                        // The value runs from 0 toward direction, for example 0.5 halfway through
                        // a linear forward run. The cast to MTPolyline requires the IPolyline to
                        // be that implementation; any other implementation throws
                        // ClassCastException.
                        float degree = (Float) animation.getAnimatedValue();
                        ((MTPolyline) polyline).setDisplayPart(degree, false);
                        ((MTPolyline) polyline).setTextVisibility((degree == 1f) ? true : false);
                    }
                    if (emergeAnimation.getAnimationListener() != null) {
                        emergeAnimation.getAnimationListener().onAnimationUpdate(animation);
                    }
                }
            });

            // grow from the start point forwards, or from the end point backwards
            if (polyline.getPoints() != null && !polyline.getPoints().isEmpty() && emergeAnimation.getTarget() != null) {
                // The first point is tested first, so when the first and last points both equal
                // the target, the direction is 1.
                if (polyline.getPoints().get(0).equals(emergeAnimation.getTarget())) {
                    direction = 1;
                } else if (polyline.getPoints().get(polyline.getPoints().size() - 1).equals(emergeAnimation.getTarget())) {
                    direction = -1;
                }
            }
            // A null or empty point list, a null target, or no matching end leaves the ends at 0f
            // and 0f. The animator still runs for its duration and fires the listener callbacks,
            // but the line does not change.
            setObjectValues(0f, direction);
        }
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,10795269)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,10795269);
        } else {
            super.start();
        }
    }

    @Override
    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,12574666)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,12574666);
        } else {
            if (isRunning()) {
                super.cancel();
                // As in the marker base class, the update listeners are removed after a cancel, so
                // restarting this instance no longer changes the line.
                super.removeAllUpdateListeners();
            }
        }
    }
}
