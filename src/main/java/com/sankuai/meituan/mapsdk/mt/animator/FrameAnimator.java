/*
 * Plays a sequence of bitmap frames on a pictorial overlay by swapping its icon. It animates an
 * integer index from 0 to the icon count using the FrameAnimation's timing settings. Each update
 * clamps the index and sets that icon before notifying the animation's listener. Start, end and
 * cancel are forwarded to that listener the same way as for the marker animators.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPictorial;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.FrameAnimation;

/**
 * 描述: 序列帧动画
 */
public final class FrameAnimator extends ValueAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
     public IPictorial pictorial;
     public FrameAnimation frameAnimation;
     /**
      * The array reference is taken once at construction, so a different array set on the
      * FrameAnimation afterwards is not seen.
      */
     public BitmapDescriptor[] frameIcons;

    public FrameAnimator(IPictorial pictorial, FrameAnimation frameAnimation) {
        if (PatchProxy.isSupport(new Object[]{pictorial,frameAnimation},this,changeQuickRedirect,5913815)){
            PatchProxy.accessDispatch(new Object[]{pictorial,frameAnimation},this,changeQuickRedirect,5913815);
        } else {
            this.pictorial = pictorial;
            this.frameAnimation = frameAnimation;
            this.frameIcons = this.frameAnimation.getFrameIcons();

            setDuration(this.frameAnimation.getDuration());
            setRepeatCount(this.frameAnimation.getRepeatCount());
            setInterpolator(this.frameAnimation.getInterpolator());
            // Anything other than RESTART becomes REVERSE, which plays the frames back in the
            // opposite order on alternate repeats.
            setRepeatMode(this.frameAnimation.getRepeatMode() == Animation.RepeatMode.RESTART ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
            // Integer ends give an int evaluator that truncates, so each value is an array index.
            // With 4 icons the value runs 0 to 4: a linear fraction of 0.5 gives (int) 2.0 = 2,
            // and the value 4 at fraction 1 is clamped to the last index, so each icon gets an equal share.
            setObjectValues(0, frameIcons.length);

            addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (FrameAnimator.this.frameAnimation.getAnimationListener() != null) {
                        FrameAnimator.this.frameAnimation.getAnimationListener().onAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (FrameAnimator.this.frameAnimation.getAnimationListener() != null) {
                        FrameAnimator.this.frameAnimation.getAnimationListener().onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (FrameAnimator.this.frameAnimation.getAnimationListener() != null) {
                        FrameAnimator.this.frameAnimation.getAnimationListener().onAnimationCancel(animator);
                    }
                }
            });

            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Needs a non-empty icon array, because the clamp bound is length - 1; with no
                    // icons the bound is -1 and the array access fails.
                    int index = Math.min((Integer) animation.getAnimatedValue(), frameIcons.length - 1);
                    // The icon is set before the user listener runs, so onAnimationUpdate sees the
                    // new frame already applied.
                    FrameAnimator.this.pictorial.setIcon(frameIcons[index]);
                    
                    if (FrameAnimator.this.frameAnimation.getAnimationListener() != null) {
                        FrameAnimator.this.frameAnimation.getAnimationListener().onAnimationUpdate(animation);
                    }
                }
            });
        }
    }
    
    @Override
    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,6898408)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,6898408);
        } else {
            // Unlike the marker and polyline animators, cancel leaves the update listener in
            // place, so restarting this instance still swaps icons.
            if (isRunning()) {
                super.cancel();
            }
        }
    }
}
