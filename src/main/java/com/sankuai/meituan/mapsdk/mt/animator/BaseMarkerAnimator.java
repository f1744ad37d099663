/*
 * Base for animators that drive one marker from an Animation description. The constructor copies
 * duration, repeat count, interpolator and repeat mode onto this ValueAnimator and registers
 * listeners that forward start, end and cancel to the Animation's listener. Subclasses then set
 * their object values after super returns. On each frame the update listener calls the subclass's
 * applyAnimatedValue first and the user listener second, so the user listener sees the marker
 * already changed.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * 描述: Marker动画基类
 */
public abstract class BaseMarkerAnimator extends ValueAnimator {
    /**
     * When PatchProxy.isSupport accepts this redirect, each guarded body is skipped and the call
     * goes to PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public IMarker marker;
    public Animation animation;

    public BaseMarkerAnimator(IMarker marker, Animation animation) {
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,14104899)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,14104899);
        } else {
            this.marker = marker;
            this.animation = animation;

            setDuration(animation.getDuration());
            setRepeatCount(animation.getRepeatCount());
            setInterpolator(animation.getInterpolator());
            // Any repeat mode other than RESTART maps to REVERSE.
            setRepeatMode(animation.getRepeatMode() == Animation.RepeatMode.RESTART
                    ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
            // These callbacks capture the constructor parameter rather than the field. They look
            // up getAnimationListener on each event, so a listener attached to the same Animation
            // later is still called.
            addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (animation.getAnimationListener() != null) {
                        animation.getAnimationListener().onAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (animation.getAnimationListener() != null) {
                        animation.getAnimationListener().onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (animation.getAnimationListener() != null) {
                        animation.getAnimationListener().onAnimationCancel(animator);
                    }
                }
            });

            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    applyAnimatedValue(animator);
                    if (animation.getAnimationListener() != null) {
                        animation.getAnimationListener().onAnimationUpdate(animator);
                    }
                }
            });
        }
    }

    /**
     * Called on every frame with this animator. Implementations read getAnimatedValue, whose type
     * matches the object values they set.
     */
    public abstract void applyAnimatedValue(ValueAnimator animator);

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,10533174)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,10533174);
        }else {
            super.start();
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,16196210)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,16196210);
        } else {
            // Cancelling an animator that is not running does nothing, so no cancel callback
            // fires.
            if (isRunning()) {
                super.cancel();
                // Removing the update listeners after cancel stops both applyAnimatedValue and the
                // user's onAnimationUpdate. A later start of this same instance no longer moves
                // the marker, though the start and end listeners remain.
                super.removeAllUpdateListeners();
            }
        }
    }
}
