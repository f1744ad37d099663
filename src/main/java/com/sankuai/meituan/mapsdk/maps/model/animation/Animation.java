package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

/**
 * Base of the map elements' animations (alpha, scale, translate, rotate, a set of these, a
 * polyline's emergence, a frame sequence): its type, which picks the animator that plays it, its
 * duration in milliseconds, interpolator, repeat count and mode, and the listener told of its
 * progress.
 */
public abstract class Animation {

    public enum AnimationType {
        ALPHA,
        SCALE,
        TRANSLATE,
        ROTATE,
        SET,
        EMERGE,
        FRAME
    }

    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    /** Told when the animation starts, ends, is cancelled, and at each frame. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel(Animator animator);

        void onAnimationUpdate(Animator animator);
    }

    public AnimationType mType;
    public long duration;
    public Interpolator interpolator;
    public int repeatCount;
    public RepeatMode repeatMode = RepeatMode.RESTART;
    public AnimationListener animationListener;

    public AnimationType getType() {
        return mType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
