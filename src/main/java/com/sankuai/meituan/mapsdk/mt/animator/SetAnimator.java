/*
 * Plays the child animations of an AnimationSet on one marker at the same time. The constructor
 * builds one child animator per item through AnimatorFactory and groups them in an AnimatorSet
 * that uses the set's duration. Start and cancel go to that AnimatorSet rather than to this
 * ValueAnimator, so the per-frame work is done by the children and this class's own
 * applyAnimatedValue does nothing. The group's start, end and cancel are reported to the set's
 * listener.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: AnimationSet 的动画体实现
 */
public final class SetAnimator extends BaseMarkerAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owns the child animators, and start and cancel act only on it.
     */
    public AnimatorSet animatorSet;

    public SetAnimator(IMarker marker, Animation animation) {
        super(marker, animation);
        if (PatchProxy.isSupport(new Object[]{marker,animation},this,changeQuickRedirect,7990946)){
            PatchProxy.accessDispatch(new Object[]{marker,animation},this,changeQuickRedirect,7990946);
        } else {
            List<Animator> animatorList = new ArrayList<>();
            for (Animation item : ((AnimationSet) animation).getAnimationList()) {
                // Each child is built for its own type, so a nested SET recurses. Every child runs
                // on the same marker and also reports to its own Animation's listener.
                animatorList.add(AnimatorFactory.create(marker, item));
            }
            animatorSet = new AnimatorSet();
            // AnimatorSet.setDuration overrides each child's own duration, so all children share
            // the set's length.
            animatorSet.setDuration(animation.getDuration());
            animatorSet.playTogether(animatorList);
            // The listeners the base class added to this ValueAnimator are not triggered by start,
            // because start runs only the set; this listener is the one that reports to the set's
            // listener.
            animatorSet.addListener(new AnimatorListenerAdapter() {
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
        }
    }

    /**
     * Left empty because the children apply their own values to the marker.
     */
    @Override
    public final void applyAnimatedValue(ValueAnimator animator) {
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,11711637)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,11711637);
        } else {
            animatorSet.start();
        }
    }

    @Override
    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,15514727)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,15514727);
        } else {
            // Cancelling the set cancels its running children, and each child then runs its own
            // cancel logic and callbacks.
            animatorSet.cancel();
        }
    }
}
